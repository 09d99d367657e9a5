package dev.miveto.client;

import dev.miveto.network.ForcedDeathPayload;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-side handler for forced death payloads.
 * Delegates to ForcedDeathClient.
 */
public final class ForcedDeathClientPayloadHandler {
    private ForcedDeathClientPayloadHandler() {}
    
    /**
     * Handle forced death action (start/end) on client.
     */
    public static void handle(ForcedDeathPayload payload, IPayloadContext context) {
        // Work runs on the main thread; action 0 starts, 1 ends, and any other value is ignored.
        context.enqueueWork(() -> {
            if (payload.action() == 0) {
                ForcedDeathClient.start();
            } else if (payload.action() == 1) {
                ForcedDeathClient.end();
            }
        });
    }
}
