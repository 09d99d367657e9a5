package dev.miveto.mixin;

import dev.miveto.util.ForcedDeathContext;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to prevent forced death events from being cancelled.
 */
@Mixin(CallbackInfo.class)
public abstract class CallbackInfoForcedDeathMixin {

    /**
     * This replaces the field write inside every CallbackInfo.cancel(), not only death events. The
     * accessor call below is what keeps cancellation working when no bypass is active.
     */
    @Redirect(
            method = "cancel",
            at = @At(value = "FIELD", target = "Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfo;cancelled:Z", opcode = Opcodes.PUTFIELD)
    )
    private void miveto$preventCancellation(CallbackInfo instance, boolean value) {
        // While bypassing, every cancel() on any callback is dropped.
        if (ForcedDeathContext.isBypassingDeathEvent()) {
            // Do nothing (ignore the cancellation attempt)
            return;
        }
        
        // Otherwise, proceed with normal cancellation
        ((CallbackInfoAccessor) instance).miveto$setCancelled(value);
    }
}
