package dev.miveto.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2724;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Diagnostic logging around respawn packet handling, written to standard output on every respawn.
 * Comparing the identity hash before and after shows whether the local player object was replaced.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientRespawnTraceMixin {
    @Inject(
            method = "method_11117", // ClientboundRespawnPacket handler
            at = @At("HEAD")
    )
    private void miveto$traceRespawnBefore(class_2724 packet, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;

        System.out.println("========== CLIENT RESPawn BEFORE ==========");
        System.out.println("[CLIENT] player = " + player);

        // The player may be null here, so its details are printed only when present.
        if (player != null) {
            System.out.println("[CLIENT] player identity = " + System.identityHashCode(player));
            System.out.println("[CLIENT] player id = " + player.method_5628());
            System.out.println("[CLIENT] player uuid = " + player.method_5667());
            System.out.println("[CLIENT] player removed = " + player.method_31481());
            System.out.println("[CLIENT] player level = " + player.method_37908());
        }

        System.out.println("[CLIENT] packet dimension = " + packet.comp_1728().comp_1554());
        System.out.println("[CLIENT] packet keep entity data = " + packet.method_48016((byte) 2));
        System.out.println("===========================================");
    }

    @Inject(
            method = "method_11117",
            at = @At("RETURN")
    )
    private void miveto$traceRespawnAfter(class_2724 packet, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;

        System.out.println("========== CLIENT RESPawn AFTER ==========");
        System.out.println("[CLIENT] player = " + player);

        // The after-trace also prints position, which the before-trace leaves out.
        if (player != null) {
            System.out.println("[CLIENT] player identity = " + System.identityHashCode(player));
            System.out.println("[CLIENT] player id = " + player.method_5628());
            System.out.println("[CLIENT] player uuid = " + player.method_5667());
            System.out.println("[CLIENT] player removed = " + player.method_31481());
            System.out.println("[CLIENT] player level = " + player.method_37908());
            System.out.println("[CLIENT] player position = " + player.method_19538());
        }

        System.out.println("==========================================");
    }
}
