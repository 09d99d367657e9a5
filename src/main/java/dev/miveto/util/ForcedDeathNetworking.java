/*
 * Sends a START or END ForcedDeathPayload to a single player through Fabric's
 * ServerPlayNetworking. ForcedDeathManager sends START from forceKill and END from
 * clearDeathState.
 */
package dev.miveto.util;

import dev.miveto.network.ForcedDeathPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ForcedDeathNetworking {

    private ForcedDeathNetworking() {
    }

    /**
     * The send goes to the given player object as passed.
     */
    public static void sendStartDeath(class_3222 player) {
        ServerPlayNetworking.send(
                player,
                new ForcedDeathPayload(ForcedDeathPayload.START)
        );
    }

    public static void sendEndDeath(class_3222 player) {
        ServerPlayNetworking.send(
                player,
                new ForcedDeathPayload(ForcedDeathPayload.END)
        );
    }
}
