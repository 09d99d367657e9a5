/*
 * Makes any class_1799 that InfiniteResourceHelper.isInfinite accepts report false from
 * method_7946 and 1 from method_7914, both answered before the original method body runs; other
 * stacks fall through to the original code.
 */
package dev.miveto.mixin;

import dev.miveto.item.InfiniteResourceHelper;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Inject(method = "method_7946", at = @At("HEAD"), cancellable = true)
    private void miveto$infiniteIsNotStackable(CallbackInfoReturnable<Boolean> cir) {
        if (InfiniteResourceHelper.isInfinite((class_1799)(Object)this)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_7914", at = @At("HEAD"), cancellable = true)
    private void miveto$infiniteMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        if (InfiniteResourceHelper.isInfinite((class_1799)(Object)this)) {
            // Because the injection is cancellable at HEAD, the original value is never computed
            // for an infinite stack.
            cir.setReturnValue(1);
        }
    }
}
