/*
 * Counts shield blocks for each player UUID, reported through the two blocked hooks, and turns the
 * fifth block in a row into a 40-tick stun. Three static maps share the state: blockedHits holds
 * the count, hitResetTicks a countdown that clears the count when it runs out, and stunTicks the
 * stun time left. tick must run once per player per game tick for either countdown to move.
 * Entries leave the maps only when a countdown expires or reset is called.
 */
package dev.miveto.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public final class OmnipotentShieldManager {

    private static final int HITS_TO_STUN = 5;
    private static final int HIT_RESET_TIME = 60;
    private static final int STUN_DURATION = 40;

    private static final Map<UUID, Integer> blockedHits = new HashMap<>();
    private static final Map<UUID, Integer> hitResetTicks = new HashMap<>();
    private static final Map<UUID, Integer> stunTicks = new HashMap<>();

    private OmnipotentShieldManager() {
    }

    public static void onVillainSlashBlocked(class_3222 player) {
        registerShieldHit(player);
    }

    public static void onOmnipotentSwordBlocked(class_3222 player) {
        registerShieldHit(player);
    }

    /**
     * Hits during a stun are ignored and do not start a new count.
     */
    private static void registerShieldHit(class_3222 player) {
        if (isStunned(player)) {
            return;
        }

        UUID uuid = player.method_5667();

        int count = blockedHits.getOrDefault(uuid, 0) + 1;
        // The 60-tick window restarts on every hit, so hits less than 60 ticks apart keep the
        // count growing; for example, five blocks 50 ticks apart still cause a stun.
        hitResetTicks.put(uuid, HIT_RESET_TIME);

        // On the fifth hit, the count and window are cleared before the stun starts, so
        // blockedHits never stores 5. method_6021 is then called on the player.
        if (count >= HITS_TO_STUN) {
            blockedHits.remove(uuid);
            hitResetTicks.remove(uuid);

            stunTicks.put(uuid, STUN_DURATION);

            player.method_6021();
            return;
        }

        blockedHits.put(uuid, count);
    }

    public static boolean isStunned(class_3222 player) {
        return stunTicks.getOrDefault(player.method_5667(), 0) > 0;
    }

    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();

        int stun = stunTicks.getOrDefault(uuid, 0);

        // While stunned, only the stun counts down and the hit window is paused. When the stun
        // expires, any hit data is cleared too.
        if (stun > 0) {
            stun--;

            if (stun <= 0) {
                stunTicks.remove(uuid);
                blockedHits.remove(uuid);
                hitResetTicks.remove(uuid);
            } else {
                stunTicks.put(uuid, stun);
            }

            return;
        }

        // A missing key reads as 0, so players with no open window return at once.
        int reset = hitResetTicks.getOrDefault(uuid, 0);

        if (reset <= 0) {
            return;
        }

        reset--;

        if (reset <= 0) {
            hitResetTicks.remove(uuid);
            blockedHits.remove(uuid);
        } else {
            hitResetTicks.put(uuid, reset);
        }
    }

    public static int getRemainingStunTicks(class_3222 player) {
        return stunTicks.getOrDefault(player.method_5667(), 0);
    }

    public static int getBlockedHitCount(class_3222 player) {
        return blockedHits.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Same as getBlockedHitCount, because sword blocks and slash blocks share one counter.
     */
    public static int getBlockedSlashCount(class_3222 player) {
        return getBlockedHitCount(player);
    }

    /**
     * Removes all three entries at once, which ends any stun immediately.
     */
    public static void reset(class_3222 player) {
        UUID uuid = player.method_5667();
        blockedHits.remove(uuid);
        hitResetTicks.remove(uuid);
        stunTicks.remove(uuid);
    }
}
