/*
 * Cancels class_1308.method_5977 before its body runs when the argument is true and the mob is a
 * VillainDescendingSwordEntity; a false argument, or any other mob, runs the original method.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents the Villain Descending Sword from having its AI disabled.
 */
@Mixin(class_1308.class)
public abstract class MobSetNoAiMixin {

    @Inject(method = "method_5977", at = @At("HEAD"), cancellable = true)
    private void miveto$protectVillainNoAi(boolean noAi, CallbackInfo ci) {

        class_1308 mob = (class_1308)(Object)this;

        // Calls with false still reach a villain, so this method can clear the flag but cannot set
        // it.
        if (noAi && mob instanceof VillainDescendingSwordEntity) {
            ci.cancel();
        }
    }
}
