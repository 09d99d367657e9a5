/*
 * At the end of each method_5773 call on a class_1309, it acts only if the entity is a class_3222
 * and OmnipotentArmorHandler reports the armor lock active. In that case it checks the four armor
 * slots, and any slot not holding its matching Omnipotent item gets a new single stack of that
 * item through method_5673. This code keeps no reference to the displaced stack. Matching uses the
 * same slot-to-item switch as the guard mixins.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps Omnipotent Armor in place while the omnipotent armor lock is active.
 *
 * Every tick, each armor slot that does not contain the corresponding Omnipotent
 * Armor item gets a fresh copy of that item.
 */
@Mixin(class_1309.class)
public abstract class OmnipotentArmorIntegrityMixin {

	@Inject(method = "method_5773", at = @At("TAIL"))
	private void miveto$restoreOmnipotentArmor(CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;

		if (!(entity instanceof class_3222 player)) {
			return;
		}

		if (!miveto$isProtectionActive(player)) {
			return;
		}

		// Each slot is checked and restored on its own, so the call order has no effect on the
		// outcome.
		miveto$restoreSlot(player, class_1304.field_6169, ModItems.OMNIPOTENT_HELMET);
		miveto$restoreSlot(player, class_1304.field_6174, ModItems.OMNIPOTENT_CHESTPLATE);
		miveto$restoreSlot(player, class_1304.field_6172, ModItems.OMNIPOTENT_LEGGINGS);
		miveto$restoreSlot(player, class_1304.field_6166, ModItems.OMNIPOTENT_BOOTS);
	}

	@Unique
	private static void miveto$restoreSlot(class_3222 player, class_1304 slot, class_1792 item) {
		class_1799 current = player.method_6118(slot);

		// A slot already holding its piece is left alone, so an existing stack is not replaced on
		// every call.
		if (miveto$isCorrectOmnipotentArmor(slot, current)) {
			return;
		}

		// The method_5673 guard in OmnipotentArmorSetItemSlotMixin does not block this write,
		// since the slot does not yet hold its matching piece.
		player.method_5673(slot, new class_1799(item));
	}

	@Unique
	private static boolean miveto$isProtectionActive(class_3222 player) {
		// Unlike OmnipotentArmorEquipMixin, this gates on the lock state rather than on the
		// player's custom health.
		return OmnipotentArmorHandler.isOmnipotentArmorLockActive(player);
	}

	@Unique
	private static boolean miveto$isCorrectOmnipotentArmor(class_1304 slot, class_1799 stack) {
		// An empty slot never matches, so it is always refilled while the lock is active.
		if (stack.method_7960()) {
			return false;
		}

		return switch (slot) {
			case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
			case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
			case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
			case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
			// Any slot outside the four armor cases never matches, though restoreSlot is only ever
			// called with those four.
			default -> false;
		};
	}
}
