/*
 * Calls ForcedDeathClient.reset() whenever the local player logs out of a server connection, so
 * forced-death client state is reset between sessions.
 */
package dev.miveto.client;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

@EventBusSubscriber(modid = "miveto")
public final class MivetoClientEvents {
    private MivetoClientEvents() {}

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ForcedDeathClient.reset();
    }
}
