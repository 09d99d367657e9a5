/*
 * Decides whether a player is actively using the Omnipotent shield, and whether that use stops a
 * hit that has an entity behind it.
 */
package dev.miveto.util;

import dev.miveto.registry.ModItems;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class OmnipotentShieldUtils {

    private OmnipotentShieldUtils() {}

    /**
     * Returns false when method_6115 reports no item in use; otherwise it compares the item from
     * method_6030 against ModItems.OMNIPOTENT_SHIELD.
     */
    public static boolean isBlocking(class_1657 player) {

        if (!player.method_6115()) {
            return false;
        }

        class_1799 activeItem = player.method_6030();

        return activeItem.method_31574(ModItems.OMNIPOTENT_SHIELD);
    }

    /**
     * While the player is blocking, a hit with a non-null attacker is always blocked; without one,
     * it is blocked only when directEntity is non-null, so both null returns false.
     */
    public static boolean blocksPhysicalAttack(class_1657 player,
                                               class_1297 directEntity,
                                               class_1297 attacker) {

        if (!isBlocking(player)) {
            return false;
        }

        if (attacker != null) {
            return true;
        }

        return directEntity != null;
    }
}
