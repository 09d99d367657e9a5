/*
 * Keeps flight input for each player on the server in one static map keyed by the player's UUID,
 * and sets method_5875 on the player to match. update is the write path: it creates state when
 * needed, stores clamped input while flying and zeroes it otherwise. stop and remove both end
 * flight, and remove also drops the entry. The map is a plain HashMap, so calls must not run at
 * the same time on different threads.
 */
package dev.miveto.flight;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public final class OmnipotentFlightState {

    private static final Map<UUID, State> STATES = new HashMap<>();

    private OmnipotentFlightState() {
    }

    /**
     * This creates and stores an empty State on first access, so it never returns null. A new
     * State starts with flying false and zero input.
     */
    public static State get(class_3222 player) {
        return STATES.computeIfAbsent(player.method_5667(), ignored -> new State());
    }

    /**
     * Unlike get, this never creates an entry, so a player who has never been updated reads as not
     * flying.
     */
    public static boolean isFlying(class_3222 player) {
        State state = STATES.get(player.method_5667());

        return state != null && state.flying;
    }

    public static void update(
            class_3222 player,
            boolean flying,
            float forward,
            float strafe,
            boolean up,
            boolean down
    ) {
        State state = get(player);

        state.flying = flying;

        // Input is zeroed instead of kept, so anyone reading the State after flight ends sees no
        // leftover movement.
        if (!flying) {
            state.forward = 0.0F;
            state.strafe = 0.0F;
            state.up = false;
            state.down = false;

            player.method_5875(false);
            return;
        }

        state.forward = clamp(forward);
        state.strafe = clamp(strafe);
        state.up = up;
        state.down = down;

        player.method_5875(true);
    }

    /**
     * This also works with no stored entry: the map is left as it is, but method_5875(false) and
     * the vertical reset still apply to the player.
     */
    public static void stop(class_3222 player) {
        State state = STATES.get(player.method_5667());

        if (state != null) {
            state.flying = false;
            state.forward = 0.0F;
            state.strafe = 0.0F;
            state.up = false;
            state.down = false;
        }

        player.method_5875(false);
        // Drop vertical momentum, keep horizontal
        player.method_18799(player.method_18798().method_18805(1.0D, 0.0D, 1.0D));
    }

    /**
     * Nothing else in this class removes entries, so without this call the map keeps one State for
     * every UUID it has seen. A later get creates a fresh one.
     */
    public static void remove(class_3222 player) {
        STATES.remove(player.method_5667());
        player.method_5875(false);
    }

    /**
     * Follows the same finite-and-range rule as the movement clamp, but returns float to match the
     * State fields.
     */
    private static float clamp(float value) {
        if (!Float.isFinite(value)) {
            return 0.0F;
        }

        return Math.max(-1.0F, Math.min(1.0F, value));
    }

    public static class State {
        public boolean flying;
        public float forward;
        public float strafe;
        public boolean up;
        public boolean down;
    }
}
