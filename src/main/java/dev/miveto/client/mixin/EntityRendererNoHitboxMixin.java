/*
 * Replaces the culling box the entity renderer computes for NoHitboxMob entities by cancelling the
 * original method at its head; every other entity keeps the box the renderer normally builds.
 */
package dev.miveto.client.mixin;

import dev.miveto.entity.NoHitboxMob;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class EntityRendererNoHitboxMixin {

    /** Gives {@link NoHitboxMob} entities a fixed box of one block around their position for culling. */
    @Inject(method = "method_62358", at = @At("HEAD"), cancellable = true)
    private void miveto$noHitboxCullingBox(class_1297 entity, CallbackInfoReturnable<class_238> cir) {
        if (entity instanceof NoHitboxMob) {
            // Spans one block either way on each axis around the entity's position regardless of
            // its real size: an entity at (10, 64, -3) gets the box (9, 63, -4) to (11, 65, -2).
            cir.setReturnValue(new class_238(
                    entity.method_23317() - 1,
                    entity.method_23318() - 1,
                    entity.method_23321() - 1,
                    entity.method_23317() + 1,
                    entity.method_23318() + 1,
                    entity.method_23321() + 1
            ));
        }
    }
}
