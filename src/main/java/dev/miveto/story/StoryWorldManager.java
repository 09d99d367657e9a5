/*
 * Carries out world erasure on a running server. erase records the world as ERASED through
 * StoryManager, then sends each online player in that world's dimension to EternalVoidManager.
 * restore only flips the recorded state back.
 */
package dev.miveto.story;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.world.EternalVoidManager;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class StoryWorldManager {

    private StoryWorldManager() {
    }

    public static void erase(MinecraftServer server, StoryWorld world) {
        StoryManager.eraseWorld(world);

        class_5321<class_1937> dimension = getDimension(world);

        for (class_3222 player : server.method_3760().method_14571()) {

            // Reference comparison: only a key that is the same object as getDimension's constant
            // counts as a match.
            if (player.method_51469().method_27983() != dimension) {
                continue;
            }

            // Players wearing full omnipotent armor go to the art gallery instead of
            // EternalVoidManager.sendPlayer.
            if (OmnipotentArmorHandler.hasFullOmnipotentArmor(player)) {
                EternalVoidManager.sendOmnipotentPlayerToArtGallery(player);
            } else {
                EternalVoidManager.sendPlayer(player);
            }
        }
    }

    public static void restore(MinecraftServer server, StoryWorld world) {
        StoryManager.restoreWorld(world);
    }

    private static class_5321<class_1937> getDimension(StoryWorld world) {
        return switch (world) {
            case OVERWORLD -> class_1937.field_25179;
            case NETHER -> class_1937.field_25180;
            case END -> class_1937.field_25181;
        };
    }
}
