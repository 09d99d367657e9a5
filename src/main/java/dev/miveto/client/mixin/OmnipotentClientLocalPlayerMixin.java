/*
 * While OmnipotentClientTeleportLock reports the local class_746 player as locked, both portal
 * hooks short-circuit. method_60886 returns class_9797.class_9798.field_52062 instead of its
 * computed value, and method_60887 is cancelled so its body never runs. When the player is
 * unlocked, neither hook touches the call.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.OmnipotentClientTeleportLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;
import net.minecraft.class_9797;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class OmnipotentClientLocalPlayerMixin {

    @Inject(at = @At("HEAD"), method = "method_60886", cancellable = true)
    private void miveto$disablePortalTransition(
            CallbackInfoReturnable<class_9797.class_9798> cir
    ) {
        class_746 player = (class_746) (Object) this;

        if (OmnipotentClientTeleportLock.isTeleportLocked(player)) {
            // Setting a return value on a cancellable CallbackInfoReturnable also cancels, so the
            // original method body is skipped for this call.
            cir.setReturnValue(class_9797.class_9798.field_52062);
        }
    }

    @Inject(at = @At("HEAD"), method = "method_60887", cancellable = true)
    private void miveto$disablePortalTransitionEffect(
            boolean renderingPortal,
            CallbackInfo ci
    ) {
        class_746 player = (class_746) (Object) this;

        if (OmnipotentClientTeleportLock.isTeleportLocked(player)) {
            ci.cancel();
        }
    }
}
