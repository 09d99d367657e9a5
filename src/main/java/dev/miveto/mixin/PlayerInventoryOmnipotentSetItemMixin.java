package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents omnipotent armor replacement/removal.
 * Only direct replacement is blocked; unrelated edits can still occur.
 *
 * While the omnipotent armor lock is active, this mixin protects omnipotent armor
 * only if it sits in its proper player armor slot.
 *
 * Omnipotent boots placed into another armor slot do not receive special protection.
 * Only the true boots slot is protected.
 */
@Mixin(class_1661.class)
public abstract class PlayerInventoryOmnipotentSetItemMixin {

    /**
     * Blocks a write only when the slot already holds its matching omnipotent piece and the
     * incoming stack is not that piece; writes to all other slots go through.
     */
    @Inject(method = "method_5447", at = @At("HEAD"), cancellable = true)
    private void miveto$protectOmnipotentSetItem(
            int slot,
            class_1799 stack,
            CallbackInfo ci
    ) {
        class_1661 inventory = (class_1661) (Object) this;

        if (!(inventory.field_7546 instanceof class_3222 player)) {
            return;
        }
        if (!miveto$isProtectionActive(player)) {
            return;
        }

        // Only slots 36 to 39 map to an equipment slot; any other index gives null and is not
        // guarded.
        class_1304 equipmentSlot = switch (slot) {
            case 36 -> class_1304.field_6166;
            case 37 -> class_1304.field_6172;
            case 38 -> class_1304.field_6174;
            case 39 -> class_1304.field_6169;
            default -> null;
        };

        if (equipmentSlot == null) {
            return;
        }

        class_1799 current = inventory.method_5438(slot);

        if (!miveto$isCorrectOmnipotentArmor(equipmentSlot, current)) {
            return;
        }
        // Writing the matching piece back is allowed, so re-setting the same armor is never
        // blocked.
        if (miveto$isCorrectOmnipotentArmor(equipmentSlot, stack)) {
            return;
        }

        ci.cancel();
    }

    @Unique
    private static boolean miveto$isProtectionActive(class_3222 player) {
        return OmnipotentArmorHandler.isOmnipotentArmorLockActive(player);
    }

    @Unique
    private static boolean miveto$isCorrectOmnipotentArmor(
            class_1304 slot,
            class_1799 stack
    ) {
        // Stacks for which method_7960() is true never count, so an empty armor slot is not
        // locked.
        if (stack.method_7960()) {
            return false;
        }

        return switch (slot) {
            case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
            case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
            case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
            case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
            default -> false;
        };
    }
}
