/*
 * Logs calls to class_310.method_1507 and method_18502 while OmnipotentClientTeleportLock reports
 * the local player as locked. Both hooks are declared cancellable but never cancel, so the screen
 * or overlay is always applied as requested. The handlers only print the class name of the
 * incoming value, or null.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.OmnipotentClientTeleportLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4071;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class OmnipotentClientMinecraftMixin {

    @Inject(at = @At("HEAD"), method = "method_1507", cancellable = true)
    private void miveto$logScreenWhileLocked(
            class_437 screen,
            CallbackInfo ci
    ) {
        class_310 minecraft = (class_310) (Object) this;
        class_746 player = minecraft.field_1724;

        // Both hooks check the player first, so calls made before a player exists are never
        // logged.
        if (player == null) return;

        if (!OmnipotentClientTeleportLock.isTeleportLocked(player)) return;

        // MinecraftGUIMixin also hooks method_1507 and logs every call, so each call made while
        // locked is printed twice.
        System.out.println("[Miveto] CLIENT setScreen: "
                + (screen == null ? "null" : screen.getClass().getName()));

        // NICHT cancel bei null
        // NICHT cancel bei DeathScreen
    }

    @Inject(at = @At("HEAD"), method = "method_18502", cancellable = true)
    private void miveto$logOverlayWhileLocked(class_4071 overlay, CallbackInfo ci) {
        class_310 minecraft = (class_310) (Object) this;
        class_746 player = minecraft.field_1724;

        if (player == null) return;

        if (!OmnipotentClientTeleportLock.isTeleportLocked(player)) return;

        System.out.println("[Miveto] CLIENT setOverlay: "
                + (overlay == null ? "null" : overlay.getClass().getName()));

        // KEIN cancel!
    }
}
