/*
 * Tracks which players may die right now: runWithDeathAllowed puts a player into a static set only
 * while its action runs, and isDeathAllowed reads that set.
 */
package dev.miveto.entity.health;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_3222;

public final class MivetoPlayerDeathControl {
    // Players whose death is currently permitted
    private static final Set<class_3222> DEATH_ALLOWED = Collections.newSetFromMap(new IdentityHashMap<>());

    private MivetoPlayerDeathControl() {
    }

    public static boolean isDeathAllowed(class_3222 player) {
        return DEATH_ALLOWED.contains(player);
    }

    /**
     * The finally block removes the player even if the action throws. Membership is by identity,
     * so only the exact same player object counts.
     */
    public static void runWithDeathAllowed(class_3222 player, Runnable action) {
        if (player == null || action == null) {
            return;
        }

        DEATH_ALLOWED.add(player);

        try {
            action.run();
        } finally {
            DEATH_ALLOWED.remove(player);
        }
    }
}
