/*
 * Forcibly kills a server player: it logs the player's state, hands the player to
 * ForcedDeathManager.forceKill, then sets the dead flag through EntityAccessor inside
 * ForcedDeathContext.runBypassingDeathEvent, and logs the same fields again.
 */
package dev.miveto.event;

import dev.miveto.mixin.EntityAccessor;
import dev.miveto.util.ForcedDeathContext;
import dev.miveto.util.ForcedDeathManager;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

/**
 * Centralised helper for forcibly killing players.
 */

public final class ForceDeath {
    private ForceDeath(){}

    /**
     * Kills the given player immediately.
     */
    public static void kill(class_3222 player, class_1282 source) {
        // A null player is ignored, so nothing is logged or changed.
        if (player == null) return;

        // identityHashCode is printed beside id and UUID so that two objects for the same player
        // can be told apart in the log.
        System.out.println(
                "[ForcedDeath] KILL ENTER id=" + player.method_5628()
                        + " uuid=" + player.method_5667()
                        + " object=" + System.identityHashCode(player)
                        + " health=" + player.method_6032()
                        + " dead=" + player.method_29504()
                        + " removed=" + player.method_31481()
                        + " removalReason=" + player.method_35049()
        );
        System.out.println(
                "[Miveto] BEFORE DIE: " + player.method_7334()
                        + " health=" + player.method_6032()
                        + " removed=" + player.method_31481()
                        + " dead=" + player.method_29504()
        );

        ForcedDeathManager.forceKill(player, source);
        // The flag is written only after forceKill returns, and only inside
        // runBypassingDeathEvent.
        ForcedDeathContext.runBypassingDeathEvent(() -> {
            ((EntityAccessor) player).miveto$setDead(true);
        });

        System.out.println(
                "[Miveto] AFTER DIE: " + player.method_7334()
                        + " health=" + player.method_6032()
                        + " removed=" + player.method_31481()
                        + " dead=" + player.method_29504()
        );
    }
}
