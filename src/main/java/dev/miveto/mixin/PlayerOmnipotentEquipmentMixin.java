/*
 * Hooks method_5673 on class_1309 and cancels it for a class_3222 whose omnipotent armor lock is
 * active, when the call would replace the matching omnipotent piece in its own armor slot with
 * anything else. Calls on other entities, on non-armor slots, or on slots not already holding the
 * matching piece run normally.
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
 * Prevents omnipotent armor piece replacement/removal while the omnipotent armor lock is active.
 * Only direct replacement is blocked; unrelated edits can still occur.
 *
 * Protection is slot-position based only. An omnipotent armor item
 * placed into the wrong slot is not locked by this mixin.
 */
@Mixin(class_1309.class)
public abstract class PlayerOmnipotentEquipmentMixin {

    @Inject(
            method = "method_5673",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$protectOmnipotentEquipment(
            class_1304 slot,
            class_1799 stack,
            CallbackInfo ci
    ) {
        class_1309 entity = (class_1309) (Object) this;

        if (!(entity instanceof class_3222 player)) {
            return;
        }
        if (!OmnipotentArmorHandler.isOmnipotentArmorLockActive(player)) {
            return;
        }

        if (!miveto$isArmorSlot(slot)) {
            return;
        }

        // The piece already equipped decides whether protection applies. Writing the same matching
        // item again is allowed, so putting the omnipotent helmet back into the helmet slot
        // passes.
        class_1799 current = player.method_6118(slot);

        if (!miveto$isCorrectOmnipotentArmor(slot, current)) {
            return;
        }
        if (miveto$isCorrectOmnipotentArmor(slot, stack)) {
            return;
        }

        ci.cancel();
    }

    /**
     * Lists the four armor slot values that the switch in miveto$isCorrectOmnipotentArmor maps to
     * items.
     */
    @Unique
    private static boolean miveto$isArmorSlot(class_1304 slot) {
        return slot == class_1304.field_6169
                || slot == class_1304.field_6174
                || slot == class_1304.field_6172
                || slot == class_1304.field_6166;
    }

    @Unique
    private static boolean miveto$isCorrectOmnipotentArmor(
            class_1304 slot,
            class_1799 stack
    ) {
        // An empty stack never counts as the matching piece. This leaves an empty slot
        // unprotected, and it means replacing a protected piece with an empty stack is cancelled.
        if (stack.method_7960()) {
            return false;
        }

        return switch (slot) {
            case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
            case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
            case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
            case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
            default -> false;
        };
    }
}
