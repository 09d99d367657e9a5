/*
 * Receives story action requests on the server and turns each one into a single StoryManager call.
 * The receiver lambda first checks the sender's armor and current dimension. If either check
 * fails, it returns silently, with no log and no reply to the client. Otherwise it queues handle
 * on the server with the payload and player captured at receipt, and handle dispatches on the
 * action.
 */
package dev.miveto.network;

import dev.miveto.story.StoryAction;
import dev.miveto.story.StoryManager;
import dev.miveto.story.StoryThreadState;
import dev.miveto.util.OmnipotentArmorUtil;
import dev.miveto.world.ModDimensions;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class StoryActionHandler {

    private StoryActionHandler() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(StoryActionPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // Full armor and server-authoritative dimension are both required.
            if (!OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
                return;
            }
            // Story actions are only accepted in the Art Gallery.
            if (player.method_51469().method_27983() != ModDimensions.ART_GALLERY) {
                return;
            }
            // Both checks have already passed at this point; execute places the state change on
            // the server's task queue rather than applying it inside the receiver.
            context.server().execute(() -> handle(payload, player));
        });
    }

    /**
     * The player parameter is not read here; the world and thread come only from the payload.
     */
    private static void handle(StoryActionPayload payload, class_3222 player) {
        StoryAction action = payload.action();
        // ADVANCE reads only the world and ignores the thread field, for example moving to the
        // next chapter of that world whatever thread was sent.
        switch (action) {
            case ERASE -> StoryManager.eraseThread(payload.world(), payload.thread());
            case RESTORE -> StoryManager.restoreThread(payload.world(), payload.thread());
            case ACTIVATE -> StoryManager.setThreadState(payload.world(), payload.thread(), StoryThreadState.ACTIVE);
            case COMPLETE -> StoryManager.completeThread(payload.world(), payload.thread());
            case ADVANCE -> StoryManager.nextChapter(payload.world());
            // Any action without a case above falls through here and changes nothing.
            default -> {
            }
        }
    }
}
