/*
 * Lets the omnipotent shield cancel damage to a server player. At the head of method_64397 it
 * first checks that the player is blocking. It then asks OmnipotentShieldUtils whether the
 * source's direct entity and attacker count as a blocked physical attack.
 */
package dev.miveto.mixin;

import dev.miveto.util.OmnipotentShieldUtils;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerShieldMixin {

	@Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
	private void miveto$omnipotentShieldBlock(
			class_3218 level,
			class_1282 source,
			float amount,
			CallbackInfoReturnable<Boolean> cir
	) {
		class_3222 player = (class_3222) (Object) this;

		if (!OmnipotentShieldUtils.isBlocking(player)) {
			return;
		}

		class_1297 directEntity = source.method_5526();
		class_1297 attacker = source.method_5529();

		if (OmnipotentShieldUtils.blocksPhysicalAttack(player, directEntity, attacker)) {
			// Returning false skips the whole original body, so none of this hit's damage is
			// applied.
			cir.setReturnValue(false);
		}
	}
}
