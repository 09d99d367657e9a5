/*
 * On the server, removes a player from ForcedDeathManager when that player logs out.
 */
package dev.miveto.event;

import dev.miveto.util.ForcedDeathManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerEvents {
    
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // The cast assumes the logged-out entity is a ServerPlayer.
        ForcedDeathManager.remove((ServerPlayer) event.getEntity());
    }
}
