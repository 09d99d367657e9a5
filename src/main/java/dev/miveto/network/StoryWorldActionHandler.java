package dev.miveto.network;

import dev.miveto.Miveto;
import dev.miveto.story.StoryWorldManager;
import dev.miveto.util.OmnipotentArmorUtil;
import dev.miveto.world.ModDimensions;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Handles {@link StoryWorldActionPayload}. The sender must wear full omnipotent armor
 * and be in the Art Gallery.
 */
public final class StoryWorldActionHandler {

    private StoryWorldActionHandler() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(StoryWorldActionPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();

            // Full armor + server-authoritative dimension check are both required.
            if (!OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
                // A rejected request is logged and dropped, and nothing reaches StoryWorldManager.
                Miveto.LOGGER.warn("Rejected story world action from {}: no omnipotent armor", player.method_7334());
                return;
            }

            // Must confirm the player is actually in the Art Gallery dimension.
            if (player.method_51469().method_27983() != ModDimensions.ART_GALLERY) {
                Miveto.LOGGER.warn("Rejected story world action from {}: player is not in Art Gallery", player.method_7334());
                return;
            }

            // The work is deferred to the server's task queue. The server is read from the context
            // again when the task runs.
            context.server().execute(() -> {
                Miveto.LOGGER.info("Story world action: {} -> {}", payload.action(), payload.world());
                // Only ERASE and RESTORE act on a whole world. Any other StoryAction is logged
                // above but otherwise ignored.
                switch (payload.action()) {
                    case ERASE -> StoryWorldManager.erase(context.server(), payload.world());
                    case RESTORE -> StoryWorldManager.restore(context.server(), payload.world());
                    default -> {
                    }
                }
            });
        });
    }
}
