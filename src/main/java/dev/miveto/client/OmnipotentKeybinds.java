/*
 * Registers three key bindings in one category: J for CREATIVE, O for SURVIVAL and N for
 * SPECTATOR. At the end of every client tick, each press sends an OmnipotentGameModePayload with
 * the matching mode. register assigns the static key fields before installing the tick callback,
 * so the callback never reads them unset.
 */
package dev.miveto.client;

import dev.miveto.network.OmnipotentGameModePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class OmnipotentKeybinds {

    private static class_304 CREATIVE_KEY;
    private static class_304 SURVIVAL_KEY;
    private static class_304 SPECTATOR_KEY;

    private OmnipotentKeybinds() {
    }

    public static void register() {
        CREATIVE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.miveto.omnipotent_creative",
            GLFW.GLFW_KEY_J,
            "category.miveto.omnipotent"
        ));

        SURVIVAL_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.miveto.omnipotent_survival",
            GLFW.GLFW_KEY_O,
            "category.miveto.omnipotent"
        ));

        SPECTATOR_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.miveto.omnipotent_spectator",
            GLFW.GLFW_KEY_N,
            "category.miveto.omnipotent"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping until method_1436 returns false sends one payload for each true result, so
            // several results in one tick each send a payload.
            while (CREATIVE_KEY.method_1436()) {
                sendGameMode(OmnipotentGameModePayload.CREATIVE);
            }

            while (SURVIVAL_KEY.method_1436()) {
                sendGameMode(OmnipotentGameModePayload.SURVIVAL);
            }

            while (SPECTATOR_KEY.method_1436()) {
                sendGameMode(OmnipotentGameModePayload.SPECTATOR);
            }
        });
    }

    private static void sendGameMode(int gameMode) {
        // If the payload type cannot be sent on the current connection, the press is dropped
        // without sending anything.
        if (!ClientPlayNetworking.canSend(OmnipotentGameModePayload.TYPE)) {
            return;
        }

        ClientPlayNetworking.send(new OmnipotentGameModePayload(gameMode));
    }
}
