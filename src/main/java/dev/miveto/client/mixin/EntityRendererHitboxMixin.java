/*
 * Hooks the head of the entity renderer's hitbox-state method and cancels it for NoHitboxMob
 * entities; every other entity falls through to the unchanged method.
 */
package dev.miveto.client.mixin;

import dev.miveto.entity.NoHitboxMob;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10933;
import net.minecraft.class_1297;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Complements {@link EntityRendererNoHitboxMixin}: returns null for the hitbox
 * render state of {@link NoHitboxMob} entities so no outline is drawn.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class EntityRendererHitboxMixin {

    @Inject(method = "method_68835(Lnet/minecraft/class_1297;FZ)Lnet/minecraft/class_10933;", at = @At("HEAD"), cancellable = true)
    private void miveto$skipNoHitbox(
            class_1297 entity, float partialTick, boolean showHitbox,
            CallbackInfoReturnable<class_10933> cir
    ) {
        // Setting a return value on the cancellable callback ends the target at its head, so none
        // of its own work runs and the caller gets null.
        if (entity instanceof NoHitboxMob) {
            cir.setReturnValue(null);
        }
    }
}
