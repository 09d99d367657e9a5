/*
 * Exposes a direct setter for the cancelled field of CallbackInfo. Other mixins can then write
 * that field without calling cancel(), which is itself redirected elsewhere.
 */
package dev.miveto.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CallbackInfo.class)
public interface CallbackInfoAccessor {
    @Accessor("cancelled")
    void miveto$setCancelled(boolean value);
}
