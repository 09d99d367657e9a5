/*
 * Contract for entities that keep health as a BigInteger. Its defaults are built only from the
 * three abstract accessors: alive means health above zero, the percentage is clamped into 0 to 1,
 * and healing adds without any cap at max.
 */
package dev.miveto.entity.health;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * BigInteger health for entities. MivetoDamageSystem subtracts from it directly.
 */
public interface MivetoDamageable {
    BigInteger getMivetoHealth();

    BigInteger getMivetoMaxHealth();

    void setMivetoHealth(BigInteger health);

    default boolean isMivetoAlive() {
        return getMivetoHealth().signum() > 0;
    }

    default float getMivetoHealthPercent() {
        BigInteger max = getMivetoMaxHealth();

        if (max.signum() <= 0) {
            return 0.0F;
        }

        BigInteger current = getMivetoHealth();

        if (current.signum() <= 0) {
            return 0.0F;
        }

        if (current.compareTo(max) >= 0) {
            return 1.0F;
        }

        // Divides to ten decimal places with half-up rounding before narrowing to float, so 1 over
        // 3 gives 0.3333333333.
        return new BigDecimal(current)
                .divide(
                        new BigDecimal(max),
                        10,
                        RoundingMode.HALF_UP
                )
                .floatValue();
    }

    default void healMiveto(BigInteger amount) {
        // amount must not be null, and zero or negative amounts are ignored.
        if (amount.signum() <= 0) {
            return;
        }

        setMivetoHealth(getMivetoHealth().add(amount));
    }

    default void setMivetoHealthToMax() {
        setMivetoHealth(getMivetoMaxHealth());
    }
}
