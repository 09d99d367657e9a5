/*
 * Hooks the end of each server tick to run ForcedDeathManager's per-player upkeep for every online
 * player, then SafeServerDisconnect's tick. Neither runs until register has been called.
 */
package dev.miveto.event;

import dev.miveto.util.ForcedDeathManager;
import dev.miveto.util.SafeServerDisconnect;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public final class ForcedDeathTickHandler {
    private ForcedDeathTickHandler() {}

    /**
     * Runs the forced-death upkeep for each online player, then the delayed kicks, at the end of
     * every server tick.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                ForcedDeathManager.tick(player);
            }
            // Runs after all players' upkeep, once per tick, even with nobody online.
            SafeServerDisconnect.tick(server);
        });
    }
}
