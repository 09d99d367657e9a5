/*
 * At the start of method_5673 on a class_1309, it cancels the write when four conditions all hold:
 * the entity is a class_3222 with the Omnipotent armor lock active, the slot passes method_46643,
 * the slot currently holds its matching Omnipotent piece, and the new stack does not. Every other
 * write goes through. Together with the restore in OmnipotentArmorIntegrityMixin, a correct piece
 * cannot be displaced, and a missing one is put back.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents direct armor slot writes from replacing the correct Omnipotent Armor piece
 * while the omnipotent armor lock is active.
 */
@Mixin(class_1309.class)
public abstract class OmnipotentArmorSetItemSlotMixin {

	@Inject(method = "method_5673", at = @At("HEAD"), cancellable = true)
	private void miveto$protectOmnipotentSetItemSlot(class_1304 slot, class_1799 stack, CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;

		if (!(entity instanceof class_3222 player)) {
			return;
		}

		if (!miveto$isProtectionActive(player)) {
			return;
		}

		// A slot for which method_46643 returns false is never guarded here.
		if (!slot.method_46643()) {
			return;
		}

		class_1799 current = player.method_6118(slot);

		// If the slot does not already hold its matching piece there is nothing to keep, so the
		// write proceeds.
		if (!miveto$isCorrectOmnipotentArmor(slot, current)) {
			return;
		}

		// Writing a matching piece over a matching piece is allowed.
		if (miveto$isCorrectOmnipotentArmor(slot, stack)) {
			return;
		}

		// Cancelling at HEAD skips the whole write, so the slot keeps its current piece.
		ci.cancel();
	}

	@Unique
	private static boolean miveto$isProtectionActive(class_3222 player) {
		// The gate is the lock state, the same one OmnipotentArmorIntegrityMixin uses.
		return OmnipotentArmorHandler.isOmnipotentArmorLockActive(player);
	}

	@Unique
	private static boolean miveto$isCorrectOmnipotentArmor(class_1304 slot, class_1799 stack) {
		// An empty stack never counts as the matching piece, so writing an empty stack over a held
		// piece is cancelled.
		if (stack.method_7960()) {
			return false;
		}

		return switch (slot) {
			case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
			case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
			case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
			case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
			// Non-armor slots fall through to false here.
			default -> false;
		};
	}
}
