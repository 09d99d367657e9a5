/*
 * Item whose use starts holding the hand in use and returns field_21466, unless the user is a
 * class_3222 player that OmnipotentShieldManager reports as stunned, which returns field_5814
 * instead. Use lasts USE_DURATION, 72,000 ticks, and the use action is field_8949.
 */
package dev.miveto.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class OmnipotentShieldItem extends class_1792 {

    public static final int USE_DURATION = 72_000;

    public OmnipotentShieldItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The stun check applies only when the player is a class_3222; any other player starts
        // using the item.
        if (player instanceof class_3222 serverPlayer && OmnipotentShieldManager.isStunned(serverPlayer)) {
            return class_1269.field_5814;
        }

        player.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 livingEntity) {
        return USE_DURATION;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }
}
