/*
 * Makes an item whose use, when method_8608 is false, picks the first class_1309 other than the
 * player along the player's look ray within 500 units. It calls method_5977(true) on that target
 * if it is a class_1308, then sets eleven attributes on it to 0 through zero. The use returns
 * field_5812 whether or not a target was found.
 */
package dev.miveto.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

public class PendulumKingbreaker extends class_1792 {

    public PendulumKingbreaker(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    @NotNull
    public class_1269 method_7836(class_1937 level, @NotNull class_1657 player, @NotNull class_1268 hand) {
        if (!level.method_8608()) {
            // 500 is both the ray length and, once squared inside getTarget, the distance limit
            // passed to method_18075.
            class_1309 target = getTarget(player, 500);

            if (target instanceof class_1308 mob) {
                mob.method_5977(true);
            }

            if (target != null) {
                zero(target, class_5134.field_49078);

                zero(target, class_5134.field_23716);
                zero(target, class_5134.field_23717);

                zero(target, class_5134.field_47759);
                zero(target, class_5134.field_23724);

                zero(target, class_5134.field_23721);
                zero(target, class_5134.field_23723);
                zero(target, class_5134.field_23722);

                zero(target, class_5134.field_23719);
                zero(target, class_5134.field_23720);

                zero(target, class_5134.field_49076);
            }
        }

        return class_1269.field_5812;
    }

    private class_1309 getTarget(class_1657 player, double distance) {
        // The ray starts at method_33571 and ends distance along method_5828(1.0F); the search box
        // is the player's box swept along that vector and grown by 1 on every side.
        class_243 start = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        class_243 end = start.method_1019(look.method_1021(distance));

        class_238 box = player.method_5829()
                .method_18804(look.method_1021(distance))
                .method_1014(1.0D);

        // Only class_1309 entities other than the player are accepted; the limit is passed as its
        // square, 250000 for 500.
        class_3966 result = class_1675.method_18075(
                player,
                start,
                end,
                box,
                entity -> entity instanceof class_1309 && entity != player,
                distance * distance
        );

        // null is returned both when nothing is hit and when the hit entity is not a class_1309.
        if (result == null || !(result.method_17782() instanceof class_1309 living)) {
            return null;
        }

        return living;
    }

    // Zeroes the attribute only if the target has it; a missing one is skipped.
    private static void zero(class_1309 target, class_6880<class_1320> attribute) {
        class_1324 instance = target.method_5996(attribute);
        if (instance != null) {
            instance.method_6192(0);
        }
    }
}
