/*
 * Blocks removal of protected stacks from a player inventory while OmnipotentArmorHandler reports
 * the lock active for the inventory's owner. Each hook first requires the owner in field_7546 to
 * be a class_3222 and the lock to be on, and otherwise lets the vanilla call run unchanged. The
 * two slot-removal hooks cancel with class_1799.field_8037 as the result when the slot holds an
 * omnipotent armor piece, sword or shield. The filtered clear narrows its predicate so those items
 * never match, and the full clear is cancelled outright if any protected item is present.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.registry.ModItems;

import java.util.function.Predicate;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Player inventory protection mixin.
 *
 * Problem:
 * Inventories can be cleared or have items removed from them.
 *
 * Solution:
 * While the omnipotent armor lock is active, cancel inventory removals/clears that
 * affect omnipotent armor, the omnipotent sword or the omnipotent shield.
 *
 * Omnipotent boots, leggings, chestplate and helmet are protected in every player inventory slot,
 * as are the omnipotent sword and shield.
 */
@Mixin(class_1661.class)
public abstract class PlayerInventoryOmnipotentArmorMixin {

    /**
     * Only the stack already in the slot is checked, so the amount argument has no effect: asking
     * for 1 item from a slot holding the omnipotent sword still returns field_8037 and leaves the
     * slot untouched.
     */
    @Inject(method = "method_5434", at = @At("HEAD"), cancellable = true)
    private void miveto$protectOmnipotentRemove(
            int slot,
            int amount,
            CallbackInfoReturnable<class_1799> cir
    ) {
        class_1661 inventory = (class_1661) (Object) this;

        if (!(inventory.field_7546 instanceof class_3222 player)) {
            return;
        }
        if (!miveto$isProtectionActive(player)) {
            return;
        }

        class_1799 current = inventory.method_5438(slot);

        // Armor is matched here by item alone, in any slot index, whereas
        // miveto$containsProtectedItem ties each armor piece to slots 36 to 39.
        if (isOmnipotentArmor(current)) {
            cir.setReturnValue(class_1799.field_8037);
            return;
        }

        if (isProtectedOmnipotentItem(current)) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    /**
     * Replaces the predicate argument before method_29280 uses it, so protected stacks are
     * filtered out by the wrapped test instead of the whole call being cancelled.
     */
    @ModifyVariable(method = "method_29280", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private Predicate<class_1799> miveto$protectOmnipotentItemsFromClear(Predicate<class_1799> originalPredicate) {
        class_1661 inventory = (class_1661) (Object) this;

        if (!(inventory.field_7546 instanceof class_3222 player)) {
            return originalPredicate;
        }
        if (!miveto$isProtectionActive(player)) {
            return originalPredicate;
        }

        // A stack is selected only if the caller's predicate accepts it and it is none of the six
        // protected items; for example, a predicate that matches everything still skips omnipotent
        // boots.
        return stack -> originalPredicate.test(stack)
                && !isProtectedOmnipotentItem(stack)
                && !isOmnipotentArmor(stack);
    }

    @Unique
    private static boolean isOmnipotentArmor(class_1799 stack) {
        return stack.method_31574(ModItems.OMNIPOTENT_BOOTS)
                || stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS)
                || stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
                || stack.method_31574(ModItems.OMNIPOTENT_HELMET);
    }

    /**
     * Applies the same check as the two-argument removal hook to the single-slot variant.
     */
    @Inject(method = "method_5441", at = @At("HEAD"), cancellable = true)
    private void miveto$protectOmnipotentRemoveNoUpdate(
            int slot,
            CallbackInfoReturnable<class_1799> cir
    ) {
        class_1661 inventory = (class_1661) (Object) this;

        if (!(inventory.field_7546 instanceof class_3222 player)) {
            return;
        }
        if (!miveto$isProtectionActive(player)) {
            return;
        }

        class_1799 current = inventory.method_5438(slot);

        if (isOmnipotentArmor(current)) {
            cir.setReturnValue(class_1799.field_8037);
            return;
        }

        if (isProtectedOmnipotentItem(current)) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    /**
     * Cancels the entire clear, so unprotected items also stay, whenever at least one protected
     * item is found.
     */
    @Inject(method = "method_5448", at = @At("HEAD"), cancellable = true)
    private void miveto$preventOmnipotentClear(CallbackInfo ci) {
        class_1661 inventory = (class_1661) (Object) this;

        if (!(inventory.field_7546 instanceof class_3222 player)) {
            return;
        }
        if (!miveto$isProtectionActive(player)) {
            return;
        }

        if (miveto$containsProtectedItem(inventory)) {
            ci.cancel();
        }
    }

    @Unique
    private static boolean miveto$isProtectionActive(class_3222 player) {
        return OmnipotentArmorHandler.isOmnipotentArmorLockActive(player);
    }

    /**
     * Armor counts only in its matching slot: boots at 36, leggings at 37, chestplate at 38 and
     * helmet at 39, so omnipotent boots in slot 38 do not block a clear. The sword and shield
     * count in any slot below method_5439().
     */
    @Unique
    private static boolean miveto$containsProtectedItem(class_1661 inventory) {
        if (isCorrectOmnipotentArmorItem(36, inventory.method_5438(36))) {
            return true;
        }
        if (isCorrectOmnipotentArmorItem(37, inventory.method_5438(37))) {
            return true;
        }
        if (isCorrectOmnipotentArmorItem(38, inventory.method_5438(38))) {
            return true;
        }
        if (isCorrectOmnipotentArmorItem(39, inventory.method_5438(39))) {
            return true;
        }

        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (isProtectedOmnipotentItem(stack)) {
                return true;
            }
        }

        return false;
    }

    @Unique
    private static boolean isProtectedOmnipotentItem(class_1799 stack) {
        return stack.method_31574(ModItems.OMNIPOTENT_SWORD)
                || stack.method_31574(ModItems.OMNIPOTENT_SHIELD);
    }

    @Unique
    private static boolean isCorrectOmnipotentArmorItem(int slot, class_1799 stack) {
        return switch (slot) {
            case 36 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
            case 37 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
            case 38 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
            case 39 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
            default -> false;
        };
    }
}
