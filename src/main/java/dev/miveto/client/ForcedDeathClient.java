/*
 * Keeps the client-side forced-death state in two static fields. start marks it active, zeroes the
 * counter and passes a new ForcedDeathScreen to method_1507 unless field_1755 already holds one.
 * end and reset clear the state and pass null only while that screen is showing. tick advances the
 * counter only while active, and getDeathProgress scales that counter to 0..1.
 */
package dev.miveto.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ForcedDeathClient {
    private static boolean dead = false;
    private static int deathTime = 0;

    private ForcedDeathClient() {}

    public static void start() {
        dead = true;
        deathTime = 0;

        class_310 minecraft = class_310.method_1551();
        if (!(minecraft.field_1755 instanceof ForcedDeathScreen)) {
            minecraft.method_1507(new ForcedDeathScreen());
        }
    }

    public static void end() {
        dead = false;
        deathTime = 0;

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1755 instanceof ForcedDeathScreen) {
            minecraft.method_1507(null);
        }
    }

    public static void reset() {
        dead = false;
        deathTime = 0;

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1755 instanceof ForcedDeathScreen) {
            minecraft.method_1507(null);
        }
    }

    public static void tick() {
        if (!dead) {
            return;
        }

        deathTime++;
    }

    public static boolean isDead() {
        return dead;
    }

    public static int getDeathTime() {
        return deathTime;
    }

    public static float getDeathProgress() {
        // The value reaches 1 after 20 ticks and stays there: deathTime 10 gives 0.5, and 40 gives
        // min(2.0, 1.0) = 1.0.
        return Math.min(deathTime / 20.0F, 1.0F);
    }
}
