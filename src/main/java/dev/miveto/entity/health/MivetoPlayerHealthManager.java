/*
 * Keeps each player's BigInteger health on the player object through MivetoPlayerHealthAccess and
 * sends it to that player after every write. All writes go through setHealth, which turns null
 * into zero and clamps into 0 to max. Max is 5×10^20 with the full omnipotent armor set and 20
 * otherwise. heal, damage and isAlive build on getHealth and setHealth, and removed players are
 * left untouched.
 */
package dev.miveto.entity.health;

import dev.miveto.event.OmnipotentDamageHandler;

import java.math.BigInteger;

import net.minecraft.class_3222;

public final class MivetoPlayerHealthManager {
    public static final BigInteger DEFAULT_MAX_HEALTH = BigInteger.valueOf(20L);

    public static final BigInteger OMNIPOTENT_ARMOR_MAX_HEALTH =
            new BigInteger("500000000000000000000");

    private MivetoPlayerHealthManager() {
    }

    /**
     * This cast throws ClassCastException for a player object that does not implement
     * MivetoPlayerHealthAccess.
     */
    private static MivetoPlayerHealthAccess access(class_3222 player) {
        return (MivetoPlayerHealthAccess) player;
    }

    public static BigInteger getMaxHealth(class_3222 player) {
        if (OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) {
            return OMNIPOTENT_ARMOR_MAX_HEALTH;
        }

        return DEFAULT_MAX_HEALTH;
    }

    public static BigInteger getHealth(class_3222 player) {
        if (player == null) {
            return BigInteger.ZERO;
        }

        return access(player).miveto$getHealth();
    }

    public static void setHealth(class_3222 player, BigInteger health) {
        if (player == null || player.method_31481()) {
            return;
        }

        if (health == null) {
            health = BigInteger.ZERO;
        }

        // The clamp works like this: 7×10^20 is stored as 5×10^20 with the armor or 20 without it,
        // and -5 becomes 0.
        BigInteger max = getMaxHealth(player);

        if (health.signum() < 0) {
            health = BigInteger.ZERO;
        }

        if (health.compareTo(max) > 0) {
            health = max;
        }

        access(player).miveto$setHealth(health);
        // Every accepted write is sent to the client, even one that leaves the value unchanged.
        MivetoPlayerHealthSync.sync(player);
    }

    public static void setToMax(class_3222 player) {
        if (player == null || player.method_31481()) {
            return;
        }

        setHealth(player, getMaxHealth(player));
    }

    public static void heal(class_3222 player, BigInteger amount) {
        if (player == null || player.method_31481()) {
            return;
        }

        if (amount == null || amount.signum() <= 0) {
            return;
        }

        // A player at zero cannot be healed; only setHealth or setToMax raises them again.
        if (!isAlive(player)) {
            return;
        }

        setHealth(player, getHealth(player).add(amount));
    }

    public static void updateForArmor(class_3222 player) {
        if (player == null || player.method_31481()) {
            return;
        }

        boolean hasArmor = OmnipotentDamageHandler.hasFullOmnipotentArmor(player);
        BigInteger current = getHealth(player);

        // With the armor on, only a player at exactly 20 is raised to the armored maximum, so a
        // player at 13 keeps 13. Without it, anything above 20 is cut to 20.
        if (hasArmor) {
            if (current.equals(DEFAULT_MAX_HEALTH)) {
                setHealth(player, OMNIPOTENT_ARMOR_MAX_HEALTH);
            }

            return;
        }

        if (current.compareTo(DEFAULT_MAX_HEALTH) > 0) {
            setHealth(player, DEFAULT_MAX_HEALTH);
        }
    }

    /**
     * Returns true only when this call takes health from positive to zero or below. 20 hit for 25
     * stores 0 and returns true; 20 hit for 5 stores 15 and returns false.
     */
    public static boolean damage(class_3222 player, BigInteger amount) {
        if (player == null || player.method_31481()) {
            return false;
        }

        if (amount == null || amount.signum() <= 0) {
            return false;
        }

        if (!isAlive(player)) {
            return false;
        }

        BigInteger current = getHealth(player);
        BigInteger result = current.subtract(amount);

        if (result.signum() <= 0) {
            setHealth(player, BigInteger.ZERO);
            return true;
        }

        setHealth(player, result);
        return false;
    }

    public static boolean isAlive(class_3222 player) {
        if (player == null || player.method_31481()) {
            return false;
        }

        return getHealth(player).signum() > 0;
    }
}
