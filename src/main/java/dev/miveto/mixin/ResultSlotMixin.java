/*
 * Redirects the method_5434(slot, amount) call inside class_1734.method_7667 so that an ingredient
 * InfiniteResourceHelper reports as infinite is not removed from the class_8566 container; other
 * stacks go through the original call unchanged.
 */
package dev.miveto.mixin;

import dev.miveto.item.InfiniteResourceHelper;

import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1734.class)
public abstract class ResultSlotMixin {
    @Redirect(
            method = "method_7667",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_8566;method_5434(II)Lnet/minecraft/class_1799;"
            )
    )
    private class_1799 miveto$protectInfiniteIngredient(class_8566 craftingContainer, int slot, int amount) {
        class_1799 stack = craftingContainer.method_5438(slot);
        if (InfiniteResourceHelper.isInfinite(stack)) {
            // The stack is written back to its slot, and the result comes from
            // method_46651(amount) on that stack instead of from the container's removal, so the
            // container's own method_5434 never runs for this slot.
            craftingContainer.method_5447(slot, stack);
            return stack.method_46651(amount);
        }
        return craftingContainer.method_5434(slot, amount);
    }
}
