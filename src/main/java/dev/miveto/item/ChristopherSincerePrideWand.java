/*
 * Server-side use item that ray-casts up to 500 blocks along the player's view for the first
 * living entity other than the player. It moves that entity 9,999,999 blocks straight down through
 * method_5859, keeping its X and Z. method_7886 is overridden to return true for every stack of
 * this item.
 */
package dev.miveto.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

public class ChristopherSincerePrideWand extends class_1792 {

    public ChristopherSincerePrideWand(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public boolean method_7886(@NotNull class_1799 stack) {
        return true;
    }

    @Override
    public @NotNull class_1269 method_7836(
            class_1937 level,
            @NotNull class_1657 player,
            @NotNull class_1268 hand
    ) {
        // Only the server moves the target; the client skips straight to the same success result.
        if (!level.method_8608()) {
            class_1309 target = getTarget(player, 500.0D);

            if (target != null) {
                // Send the target far below the world
                target.method_5859(
                        target.method_23317(),
                        target.method_23318() - 9_999_999.0D,
                        target.method_23321()
                );
            }
        }

        return class_1269.field_5812;
    }

    private class_1309 getTarget(class_1657 player, double range) {
        class_243 start = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        // end is the point 500 blocks along the look vector and bounds the ray.
        class_243 end = start.method_1019(look.method_1021(range));

        // The search box is the player's bounding box stretched along the whole look ray and grown
        // by 1 block on every side, so any entity the ray can reach lies inside it.
        class_238 area = player.method_5829()
                .method_18804(look.method_1021(range))
                .method_1014(1.0D);

        // The last argument is range squared, 250,000 for 500 blocks. The predicate also excludes
        // non-living entities and the player.
        class_3966 hit = class_1675.method_18075(
                player,
                start,
                end,
                area,
                entity -> entity instanceof class_1309 && entity != player,
                range * range
        );

        class_1297 entity = hit == null ? null : hit.method_17782();

        // Both a null hit and a non-living hit give null, which leaves the use with no effect.
        if (entity instanceof class_1309 living) {
            return living;
        }

        return null;
    }
}
