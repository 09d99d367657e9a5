/*
 * The check is an instanceof test, so subclasses of class_3222 are covered as well. Other entity
 * types run method_31472 unchanged, and no other removal path is intercepted here.
 */
package dev.miveto.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels discarding of server player entities.
 */
@Mixin(class_1297.class)
public abstract class EntityDiscardProtectionMixin {
    @Inject(method = "method_31472", at = @At("HEAD"), cancellable = true)
    private void miveto$protectPlayersFromDiscard(CallbackInfo ci) {
        class_1297 self = (class_1297)(Object)this;
        if (self instanceof class_3222) {
            ci.cancel();
        }
    }
}
