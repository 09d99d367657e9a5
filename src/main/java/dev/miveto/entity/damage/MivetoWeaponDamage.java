/*
 * Holds the fixed omnipotent sword damage as a BigInteger constant, 10^20.
 */
package dev.miveto.entity.damage;

import java.math.BigInteger;

public final class MivetoWeaponDamage {
    public static final BigInteger OMNIPOTENT_SWORD_DAMAGE =
            new BigInteger("100000000000000000000");

    private MivetoWeaponDamage() {
    }
}
