/*
 * Contract for entities that regain BigInteger health, with a percentage helper and a below-max
 * check.
 */
package dev.miveto.entity.health;

import java.math.BigInteger;

public interface MivetoRegenerable {
    void regenerateMivetoHealth(BigInteger amount);

    default void regenerateMivetoHealthPercent(BigInteger percent) {
        if (percent == null || percent.signum() <= 0) {
            return;
        }

        BigInteger maxHealth = getMivetoMaxHealth();
        // This is integer math rounded down: max 250 at 3 percent gives 750 / 100 = 7.
        BigInteger amount = maxHealth
                .multiply(percent)
                .divide(BigInteger.valueOf(100L));

        regenerateMivetoHealth(amount);
    }

    BigInteger getMivetoHealth();

    BigInteger getMivetoMaxHealth();

    default boolean canRegenerateMivetoHealth() {
        return getMivetoHealth().compareTo(getMivetoMaxHealth()) < 0;
    }
}
