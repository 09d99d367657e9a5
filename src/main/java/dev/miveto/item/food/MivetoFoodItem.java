/*
 * Starts use only if MivetoFoodManager.canEat allows it for a server player; other player types
 * always start. Use time comes from getEatDuration and the animation is fixed. When use finishes,
 * server players go through finishEating, which checks again, runs onMivetoEat and shrinks the
 * stack.
 */
package dev.miveto.item.food;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Base item for Miveto foods that define their own consume behavior
 * through {@link MivetoFood}.
 */
public abstract class MivetoFoodItem extends class_1792 implements MivetoFood {
    protected MivetoFoodItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (player instanceof class_3222 serverPlayer
                && !MivetoFoodManager.canEat(serverPlayer, stack)) {
            return class_1269.field_5814;
        }

        player.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return getEatDuration(stack);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8950;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (entity instanceof class_3222 player) {
            MivetoFoodManager.finishEating(player, stack);
        }

        // The same stack is returned; finishEating has already shrunk it in place unless the eater
        // is in creative mode.
        return stack;
    }
}
