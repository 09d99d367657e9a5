package dev.miveto.mixin;

import dev.miveto.util.ForcedDeathManager;

import net.minecraft.class_2799;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * SAFETY LAYER:
 * Clears the forced-death marker when the client requests a respawn.
 */
@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerMixin {

    @Inject(
            method = "method_12068",
            at = @At("HEAD")
    )
    private void miveto$handleRespawn(
            class_2799 packet,
            CallbackInfo ci
    ) {
        // Only packets whose method_12119() equals field_12774 clear the marker; any other request
        // is left alone.
        if (packet.method_12119() != class_2799.class_2800.field_12774) {
            return;
        }

        class_3244 self = (class_3244) (Object) this;
        class_3222 player = self.method_32311();

        // Runs at HEAD, so the marker is cleared (and the client told) before the original handler
        // processes the packet.
        ForcedDeathManager.clearDeathState(player);
    }
}
