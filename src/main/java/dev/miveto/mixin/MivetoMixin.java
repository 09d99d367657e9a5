/*
 * Hooks MinecraftServer's method_3735 at its head with a handler that takes no action, so server
 * behaviour there is left unchanged.
 */
package dev.miveto.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MivetoMixin {
	@Inject(at = @At("HEAD"), method = "method_3735")
	private void init(CallbackInfo info) {
		// Injected at the head of method_3735; intentionally does nothing.
	}
}
