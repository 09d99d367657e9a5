package dev.miveto.item.food;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Dispatches finished Miveto food use to items implementing
 * {@link MivetoFood}.
 */
public final class MivetoFoodManager {
    private MivetoFoodManager() {
    }

    public static boolean isMivetoFood(class_1799 stack) {
        return stack.method_7909() instanceof MivetoFood;
    }

    /**
     * False for any item that is not a Miveto food, so callers need no separate type check.
     */
    public static boolean canEat(class_3222 player, class_1799 stack) {
        return stack.method_7909() instanceof MivetoFood food && food.canEat(player, stack);
    }

    public static void finishEating(class_3222 player, class_1799 stack) {
        if (!(stack.method_7909() instanceof MivetoFood food)) {
            return;
        }

        // Checked again because the state may change during the eat time; on failure the stack is
        // kept.
        if (!food.canEat(player, stack)) {
            return;
        }

        // The effect runs before the shrink, so it still sees the stack as it was.
        food.onMivetoEat(player, stack);

        // Creative-mode players keep the item.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
    }
}
