/*
 * Counts down a delay per player, keyed by UUID, in a shared static map. schedule adds entries,
 * and each call to tick takes one tick off every entry, sending a fixed message through the
 * player's field_13987 once the count runs out.
 */
package dev.miveto.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Kicks players after a delay counted in server ticks instead of immediately.
 */
public final class SafeServerDisconnect {

    private static final Map<UUID, Integer> PENDING = new HashMap<>();

    private SafeServerDisconnect() {}

    public static void schedule(class_3222 player, int delayTicks) {
        if (player == null) return;
        UUID uuid = player.method_5667();
        // A repeated request keeps the existing countdown instead of restarting it.
        if (PENDING.containsKey(uuid)) return;
        PENDING.put(uuid, delayTicks);
    }

    public static void tick(MinecraftServer server) {
        if (PENDING.isEmpty()) return;

        Iterator<Map.Entry<UUID, Integer>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> entry = it.next();
            UUID uuid = entry.getKey();
            // A delay of 1 or less, including zero or negative, expires on the first tick call.
            int ticks = entry.getValue() - 1;
            if (ticks > 0) {
                entry.setValue(ticks);
                continue;
            }

            // The entry is dropped before the UUID lookup, so a player who is no longer found is
            // not retried.
            it.remove();
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null || player.field_13987 == null) continue;

            player.field_13987.method_52396(class_2561.method_43470("Вы были кикнуты!"));
        }
    }
}
