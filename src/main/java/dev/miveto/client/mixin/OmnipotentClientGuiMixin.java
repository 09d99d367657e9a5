/*
 * Skips class_329.method_1746 entirely while OmnipotentClientTeleportLock reports the local player
 * as locked, and logs each skipped call.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.OmnipotentClientTeleportLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class OmnipotentClientGuiMixin {

    @Inject(at = @At("HEAD"), method = "method_1746", cancellable = true)
    private void miveto$disablePortalOverlay(class_332 graphics, float alpha, CallbackInfo ci) {

        // Casting this to GuiAccessor gives the hook the class_310 held by the class_329 instance.
        GuiAccessor accessor = (GuiAccessor) this;
        class_310 minecraft = accessor.miveto$getMinecraft();

        class_746 player = minecraft.field_1724;

        // With no player there is nothing to check, so the overlay renders normally.
        if (player == null) return;

        if (OmnipotentClientTeleportLock.isTeleportLocked(player)) {
            System.out.println("[Miveto] CLIENT renderPortalOverlay");
            ci.cancel();
        }
    }
}
