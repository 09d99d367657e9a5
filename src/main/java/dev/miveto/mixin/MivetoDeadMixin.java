package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.util.OmnipotentArmorUtil;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks death for fully armoured players whose custom health is still above zero, unless their
 * death is allowed, and always for VillainDescendingSwordEntity. The two injections must use the
 * same conditions, or the death counter and the death check disagree.
 */
@Mixin(class_1309.class)
public abstract class MivetoDeadMixin {
	@Shadow
	public int field_6213;

	@Inject(method = "method_29504", at = @At("HEAD"), cancellable = true)
	private void miveto$preventDeath(CallbackInfoReturnable<Boolean> cir) {
		class_1309 entity = (class_1309) (Object) this;

		if (entity instanceof class_3222 player) {
			if (!MivetoPlayerDeathControl.isDeathAllowed(player)
					&& MivetoPlayerHealthManager.getHealth(player).signum() > 0
					&& OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
				cir.setReturnValue(false);
			}

			// Players return here whether or not the condition held, so they never reach the sword
			// check and otherwise keep vanilla behaviour.
			return;
		}

		if (entity instanceof VillainDescendingSwordEntity) {
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "method_5773", at = @At("HEAD"))
	private void miveto$resetDeathTime(CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;

		if (entity instanceof class_3222 player) {
			if (!MivetoPlayerDeathControl.isDeathAllowed(player)
					&& MivetoPlayerHealthManager.getHealth(player).signum() > 0
					&& OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
				// Resetting the counter at the head of every tick stops it from ever advancing
				// while the condition holds.
				field_6213 = 0;
			}

			return;
		}

		if (entity instanceof VillainDescendingSwordEntity) {
			field_6213 = 0;
		}
	}
}
