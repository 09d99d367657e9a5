/*
 * Cancels class_1309.method_5673 for a class_3222 when OmnipotentArmorHandler reports the armor
 * lock active, the slot is one of the four armor slots and it already holds its matching
 * Omnipotent piece, unless the incoming stack is that same piece.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityOmnipotentArmorMixin {

    @Inject(method = "method_5673", at = @At("HEAD"), cancellable = true)
    private void miveto$blockOmnipotentArmorRemoval(
        class_1304 slot,
        class_1799 stack,
        CallbackInfo ci
    ) {
        class_1309 entity = (class_1309)(Object)this;

        if (!(entity instanceof class_3222 player)) return;
        // Players for which method_68878 or method_7325 returns true are exempt before the lock is
        // even checked.
        if (player.method_68878() || player.method_7325()) return;
        if (!OmnipotentArmorHandler.isOmnipotentArmorLockActive(player)) return;
        if (!miveto$isArmorSlot(slot)) return;

        class_1799 current = player.method_6118(slot);
        // Only a slot that currently holds its own Omnipotent piece is guarded; an empty slot or
        // any other item there lets any stack in.
        if (!miveto$isCorrectOmnipotentArmor(slot, current)) return;

        // Allow only correct replacement piece for same slot.
        if (miveto$isCorrectOmnipotentArmor(slot, stack)) return;

        ci.cancel();
    }

    private static boolean miveto$isArmorSlot(class_1304 slot) {
        return slot == class_1304.field_6169
            || slot == class_1304.field_6174
            || slot == class_1304.field_6172
            || slot == class_1304.field_6166;
    }

    private static boolean miveto$isCorrectOmnipotentArmor(class_1304 slot, class_1799 stack) {
        // A null or empty stack never counts as correct, so putting an empty stack into a guarded
        // slot is cancelled.
        if (stack == null || stack.method_7960()) return false;

        // Each slot maps to one piece: OMNIPOTENT_BOOTS offered for field_6169 returns false and
        // is blocked when field_6169 is guarded.
        return switch (slot) {
            case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
            case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
            case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
            case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
            // The default case covers slots that miveto$isArmorSlot has already rejected before
            // the injection gets here.
            default -> false;
        };
    }
}
