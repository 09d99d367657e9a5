/*
 * Holds one global time mode that sets how often non-player entities advance, along with a
 * fractional tick carry for each entity. setMode and reset change the mode and clear every
 * accumulator, so a leftover fraction from an old rate never carries into a new one. getScale
 * picks the factor, and consumeTicks turns it into a whole tick count per call. cleanup drops
 * carries whose UUID the given level no longer resolves to a live entity. All state is static and
 * shared, in plain HashMaps.
 */
package dev.miveto.time;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

public final class TimeController {

    private TimeController() {
    }

    /**
     * Each scale is the average number of ticks an affected entity runs per consumeTicks call:
     * 0.25 gives one in four, 2.0 gives two, and 0.0 gives none.
     */
    public enum TimeMode {

        NORMAL(1.0),
        SLOW(0.25),
        FAST(2.0),
        STOP(0.0);

        private final double scale;

        TimeMode(double scale) {
            this.scale = scale;
        }

        public double getScale() {
            return scale;
        }
    }

    private static TimeMode mode = TimeMode.NORMAL;
    /**
     * Null before any setMode and after reset; it is only read back through getControllerPlayer.
     */
    private static UUID controllerPlayer;

    /**
     * Fractional tick remainder per entity UUID, kept in [0, 1) by consumeTicks.
     */
    private static final Map<UUID, Double> ACCUMULATORS = new HashMap<>();

    /**
     * The level argument is not used; only the mode, the caller's UUID and the cleared map change.
     */
    public static void setMode(class_3218 level, class_1657 player, TimeMode newMode) {
        mode = newMode;
        controllerPlayer = player.method_5667();
        ACCUMULATORS.clear();
    }

    public static void reset() {
        mode = TimeMode.NORMAL;
        controllerPlayer = null;
        ACCUMULATORS.clear();
    }

    public static TimeMode getMode() {
        return mode;
    }

    public static boolean isActive() {
        return mode != TimeMode.NORMAL;
    }

    /**
     * Players and entities implementing TimeResistant that report true always get 1.0, so only
     * other entities see the mode's factor.
     */
    public static double getScale(class_1297 entity) {
        if (!isActive()) {
            return 1.0;
        }

        if (entity instanceof class_1657) {
            return 1.0;
        }

        if (entity instanceof TimeResistant tr && tr.isTimeResistant()) {
            return 1.0;
        }

        return mode.getScale();
    }

    private static double getAccumulator(class_1297 entity) {
        return ACCUMULATORS.getOrDefault(entity.method_5667(), 0.0);
    }

    private static void setAccumulator(class_1297 entity, double value) {
        ACCUMULATORS.put(entity.method_5667(), value);
    }

    public static void remove(class_1297 entity) {
        ACCUMULATORS.remove(entity.method_5667());
    }

    /**
     * Trace for SLOW (0.25) from an empty map gives accumulators of .25, .5, .75 and 1.0, so the
     * calls return 0, 0, 0, then 1 with the remainder back at 0. FAST (2.0) returns 2 each call.
     */
    public static int consumeTicks(class_1297 entity) {
        double scale = getScale(entity);

        // Scales of 1.0 and of 0 or below return before the map is touched, so they leave any
        // stored remainder as it was.
        if (scale == 1.0) {
            return 1;
        }

        if (scale <= 0.0) {
            return 0;
        }

        // Carry fractional ticks over between calls
        double accumulator = getAccumulator(entity);
        accumulator += scale;

        int ticks = (int) Math.floor(accumulator);
        accumulator -= ticks;

        setAccumulator(entity, accumulator);

        return ticks;
    }

    /**
     * An entry is removed when this level's UUID lookup returns null or the entity reports
     * method_31481 true, so entities the lookup does not find here lose their carry too.
     */
    public static void cleanup(class_3218 level) {
        ACCUMULATORS.entrySet().removeIf(entry -> {
            class_1297 entity = level.method_66347(entry.getKey());
            return entity == null || entity.method_31481();
        });
    }

    public static UUID getControllerPlayer() {
        return controllerPlayer;
    }
}
