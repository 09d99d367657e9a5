/*
 * Prints a banner-delimited block to standard output at the head of method_10839 on class_3244,
 * showing the listener, its identity hash and its field_14140 player. The player's identity, UUID
 * and method_31481 value are printed only when field_14140 is non-null, and nothing is cancelled.
 */
package dev.miveto.mixin;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Diagnostic: prints the network handler and its player's state on disconnect.
 */
@Mixin(class_3244.class)
public abstract class ServerDisconnectTraceMixin {

    @Inject(method = "method_10839", at = @At("HEAD"))
    private void miveto$traceOnDisconnect(CallbackInfo ci) {
        class_3244 listener = (class_3244) (Object) this;

        System.out.println("========== ON DISCONNECT ==========");
        System.out.println("[DISCONNECT] listener = " + listener);
        // Identity hashes let listener and player objects be matched across log lines no matter
        // what their toString or hashCode return.
        System.out.println("[DISCONNECT] listener identity = " + System.identityHashCode(listener));
        System.out.println("[DISCONNECT] player = " + listener.field_14140);

        if (listener.field_14140 != null) {
            System.out.println("[DISCONNECT] player identity = "
                    + System.identityHashCode(listener.field_14140));
            System.out.println("[DISCONNECT] player UUID = "
                    + listener.field_14140.method_5667());
            System.out.println("[DISCONNECT] player removed = "
                    + listener.field_14140.method_31481());
        }

        System.out.println("===================================");
    }
}
