/*
 * Sends the player's current BigInteger health from MivetoPlayerHealthManager to that player's
 * client as a MivetoHealthPayload.
 */
package dev.miveto.entity.health;

import dev.miveto.network.MivetoHealthPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class MivetoPlayerHealthSync {
    private MivetoPlayerHealthSync() {
    }

    public static void sync(class_3222 player) {
        ServerPlayNetworking.send(
                player,
                new MivetoHealthPayload(MivetoPlayerHealthManager.getHealth(player))
        );
    }
}
