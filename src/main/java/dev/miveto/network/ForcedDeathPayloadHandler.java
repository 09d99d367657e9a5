/*
 * Applies a received forced-death payload: action 0 starts the client forced-death state, action 1
 * ends it, and any other value is ignored.
 */
package dev.miveto.network;

import dev.miveto.client.ForcedDeathClient;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Handler for ForcedDeathPayload.
 */
public final class ForcedDeathPayloadHandler {
    private ForcedDeathPayloadHandler() {}
    
    /**
     * Handle forced death action (start/end).
     */
    public static void handle(ForcedDeathPayload payload, IPayloadContext context) {
        // enqueueWork moves the client state change off the network thread onto the main game
        // thread.
        context.enqueueWork(() -> {
            if (payload.action() == 0) {
                ForcedDeathClient.start();
            } else if (payload.action() == 1) {
                ForcedDeathClient.end();
            }
        });
    }
}
