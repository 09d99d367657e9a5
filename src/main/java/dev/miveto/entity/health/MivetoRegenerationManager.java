package dev.miveto.entity.health;

import java.math.BigInteger;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

public final class MivetoRegenerationManager {
    private MivetoRegenerationManager() {
    }

    /**
     * Player healing is capped at max by the manager. Other entities need MivetoRegenerable
     * and are skipped at or above max, but the amount itself is not capped here.
     */
    public static void regenerate(class_1309 entity, BigInteger amount) {
        if (amount == null || amount.signum() <= 0) {
            return;
        }

        if (entity instanceof class_3222 player) {
            MivetoPlayerHealthManager.heal(player, amount);
            return;
        }

        if (entity instanceof MivetoRegenerable regenerable) {
            if (!regenerable.canRegenerateMivetoHealth()) {
                return;
            }

            regenerable.regenerateMivetoHealth(amount);
        }
    }
}
