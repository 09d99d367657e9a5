/*
 * Cancels class_1309.method_6033 before its body runs whenever the float is NaN or infinite, so
 * such a value never reaches the original method; finite values, negatives included, pass through.
 */
package dev.miveto.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityFiniteHealthMixin {

    @Inject(method = "method_6033", at = @At("HEAD"), cancellable = true)
    private void miveto$preventNonFiniteHealth(float amount, CallbackInfo ci) {
        if (!Float.isFinite(amount)) {
            ci.cancel();
        }
    }
}
