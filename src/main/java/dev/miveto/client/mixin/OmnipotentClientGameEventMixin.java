/*
 * Drops a class_2668 packet handled by class_634.method_11085 before the handler runs. It does so
 * only for the type field_25649 and only while OmnipotentClientTeleportLock reports the local
 * player as locked.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.OmnipotentClientTeleportLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2668;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class OmnipotentClientGameEventMixin {

    @Inject(at = @At("HEAD"), method = "method_11085", cancellable = true)
    private void miveto$blockWinGame(class_2668 packet, CallbackInfo ci) {

        class_2668.class_5402 type = packet.method_11491();

        // Every other packet type returns at once, before the player is looked up, so ordinary
        // events are never affected.
        if (type != class_2668.field_25649) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;

        if (player == null) {
            return;
        }

        if (OmnipotentClientTeleportLock.isTeleportLocked(player)) {
            // Printed only when a packet is actually dropped.
            System.out.println("[Miveto] Blocked WIN_GAME event");
            ci.cancel();
        }
    }
}
