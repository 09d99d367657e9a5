/*
 * Reads a player's PlayerProgression attachment, creating the default if absent, and writes back
 * the new record after adding suggslogic experience.
 */
package dev.miveto.system.player;

import dev.miveto.system.ModAttachments;

import net.minecraft.class_1657;

public class ProgressionManager {

    public static PlayerProgression get(class_1657 player) {
        return player.getAttachedOrCreate(ModAttachments.PLAYER_PROGRESSION);
    }

    public static void addSuggslogicExperience(class_1657 player, int amount) {
        PlayerProgression oldProgression = get(player);
        PlayerProgression newProgression = oldProgression.addSuggslogicExperience(amount);
        // The record is immutable, so without this write the added experience is lost.
        player.setAttached(ModAttachments.PLAYER_PROGRESSION, newProgression);
    }
}
