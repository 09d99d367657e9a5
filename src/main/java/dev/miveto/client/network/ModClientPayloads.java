/*
 * Connects the OpenStoryCanvasPayload packet to the story screen. register() installs a global
 * receiver that prints a marker line, then hands a task to the client's execute method. That task
 * prints a second marker and passes a new StoryCanvasScreen to method_1507. The payload's fields
 * are never read, so each packet that arrives opens a fresh screen.
 */
package dev.miveto.client.network;

import dev.miveto.client.screen.StoryCanvasScreen;
import dev.miveto.network.OpenStoryCanvasPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * Registers client-side payload handlers.
 */
@Environment(EnvType.CLIENT)
public final class ModClientPayloads {

    private ModClientPayloads() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(OpenStoryCanvasPayload.TYPE, (payload, context) -> {
            System.out.println("========== STORY CANVAS PACKET RECEIVED ==========");
            // The two markers are printed at different points, so the log shows whether the queued
            // task actually ran after the packet arrived.
            context.client().execute(() -> {
                System.out.println("========== OPENING STORY CANVAS ==========");
                class_310 minecraft = context.client();
                minecraft.method_1507(new StoryCanvasScreen());
            });
        });
    }
}
