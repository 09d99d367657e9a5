/*
 * Logs to standard output at the head of method_31745 on class_1297, only for class_3222
 * instances. It prints the player, its identity hash, its UUID, its method_5628 id, the removal
 * reason and the current method_31481 value, and cancels nothing.
 */
package dev.miveto.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Diagnostic: prints details whenever a server player is marked as removed.
 */
@Mixin(class_1297.class)
public abstract class ServerPlayerRemovalTraceMixin {

    @Inject(method = "method_31745", at = @At("HEAD"))
    private void miveto$traceServerPlayerRemoval(
            class_1297.class_5529 reason,
            CallbackInfo ci
    ) {
        class_1297 self = (class_1297) (Object) this;

        if (!(self instanceof class_3222 player)) {
            return;
        }

        System.out.println("========== SERVER PLAYER REMOVAL ==========");
        System.out.println("[REMOVE] player = " + player);
        System.out.println("[REMOVE] identity = " + System.identityHashCode(player));
        System.out.println("[REMOVE] UUID = " + player.method_5667());
        System.out.println("[REMOVE] ID = " + player.method_5628());
        System.out.println("[REMOVE] reason = " + reason);
        // Read at the head, so the value reflects the player's state before the original body of
        // this call runs.
        System.out.println("[REMOVE] already removed = " + player.method_31481());
        System.out.println("===========================================");
    }
}
