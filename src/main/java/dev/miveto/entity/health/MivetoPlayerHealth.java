/*
 * Picks a player's BigInteger maximum health: 5×10^20 when OmnipotentArmorUtil reports the full
 * armor set, otherwise 20.
 */
package dev.miveto.entity.health;

import dev.miveto.util.OmnipotentArmorUtil;

import java.math.BigInteger;

import net.minecraft.class_3222;

public final class MivetoPlayerHealth {
    public static final BigInteger DEFAULT_MAX_HEALTH = BigInteger.valueOf(20L);

    public static final BigInteger OMNIPOTENT_ARMOR_MAX_HEALTH =
            new BigInteger("500000000000000000000");

    private MivetoPlayerHealth() {
    }

    public static BigInteger getMaxHealth(class_3222 player) {
        if (OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
            return OMNIPOTENT_ARMOR_MAX_HEALTH;
        }

        return DEFAULT_MAX_HEALTH;
    }
}
