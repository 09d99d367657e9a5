package dev.miveto.mixin;

import dev.miveto.entity.NoHitboxMob;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides the squared-distance render check for NoHitboxMob entities.
 */
@Mixin(class_1297.class)
public abstract class EntityRenderNoHitboxMixin {

    /**
     * Replaces the render-distance decision for NoHitboxMob entities.
     *
     * @param distance squared distance to the entity
     */
    @Inject(method = "method_5640", at = @At("HEAD"), cancellable = true)
    private void miveto$handleNoHitboxRenderDistance(double distance, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297)(Object)this;

        // The argument is squared, so 4096.0 allows 64 units (64 × 64 = 4096). For all other
        // entities no value is set and the vanilla check decides.
        if (self instanceof NoHitboxMob) {
            // Render only within a fixed squared distance
            cir.setReturnValue(distance < 4096.0D);
        }
    }
}
