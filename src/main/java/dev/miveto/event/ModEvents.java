/*
 * Registers an END_SERVER_TICK listener that walks the player list from
 * method_3760().method_14571() on every server tick.
 */
package dev.miveto.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class ModEvents {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {

            server.method_3760().method_14571().forEach(player -> {

            });

        });
    }
}
