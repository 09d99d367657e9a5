/*
 * Registers a receiver for ForcedDeathPayload and maps its action onto ForcedDeathClient: START
 * calls start, END calls end, and any other value does nothing.
 */
package dev.miveto.client;

import dev.miveto.network.ForcedDeathPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public final class ForcedDeathPayloadHandler {
    private ForcedDeathPayloadHandler() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
            ForcedDeathPayload.TYPE,
            ForcedDeathPayloadHandler::handle
        );
    }

    public static void handle(ForcedDeathPayload payload, ClientPlayNetworking.Context context) {
        // The state change is handed to context.client().execute, so it runs as a task on that
        // executor instead of on the thread that received the payload.
        context.client().execute(() -> {

            // 0 = start forced death
            if (payload.action() == ForcedDeathPayload.START) {
                ForcedDeathClient.start();

            // 1 = end forced death
            } else if (payload.action() == ForcedDeathPayload.END) {
                ForcedDeathClient.end();
            }
        });
    }
}
