/*
 * Guards method_63623 on class_1309. For a class_3222 whose custom health from
 * MivetoPlayerHealthManager is above zero, it makes the method return false when the slot already
 * holds its matching Omnipotent piece and the offered stack is not that piece. In every other case
 * the method runs unchanged. The same slot-to-item match is applied to both the current and the
 * offered stack.
 */
package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents a player from replacing the correct Omnipotent armor piece while the
 * player's custom health is positive.
 */
@Mixin(class_1309.class)
public abstract class OmnipotentArmorEquipMixin {

	@Inject(method = "method_63623", at = @At("HEAD"), cancellable = true)
	private void miveto$preventOmnipotentArmorChange(class_1799 stack, class_1304 slot, CallbackInfoReturnable<Boolean> cir) {
		// The cast reaches the target instance, and only class_3222 instances go further.
		class_1309 entity = (class_1309) (Object) this;

		if (!(entity instanceof class_3222 player)) {
			return;
		}

		if (!miveto$isProtectionActive(player)) {
			return;
		}

		class_1799 current = player.method_6118(slot);

		// An empty slot or a different item has nothing to protect, so such a slot can still be
		// filled or swapped freely.
		if (!miveto$isCorrectOmnipotentArmor(slot, current)) {
			return;
		}

		// Offering the matching piece again is allowed, so only a change to something else is
		// refused.
		if (miveto$isCorrectOmnipotentArmor(slot, stack)) {
			return;
		}

		cir.setReturnValue(false);
	}

	@Unique
	private static boolean miveto$isProtectionActive(class_3222 player) {
		// signum() > 0 means strictly positive, so zero or negative health turns this protection
		// off.
		return MivetoPlayerHealthManager.getHealth(player).signum() > 0;
	}

	@Unique
	private static boolean miveto$isCorrectOmnipotentArmor(class_1304 slot, class_1799 stack) {
		// An empty stack never counts as Omnipotent armor.
		if (stack.method_7960()) {
			return false;
		}

		return switch (slot) {
			case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
			case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
			case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
			case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
			// Slots other than the four listed, such as hand slots, never match and are never
			// protected here.
			default -> false;
		};
	}
}
