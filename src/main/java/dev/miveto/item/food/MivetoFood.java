package dev.miveto.item.food;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Active Miveto food logic.
 *
 * Foods using this interface implement their own consumption behavior. Each
 * food type can override eat duration, eat ability, and the effect applied
 * when eating finishes.
 */
public interface MivetoFood {
    /**
     * Use time in ticks; 32 matches ordinary food.
     */
    default int getEatDuration(class_1799 stack) {
        return 32;
    }

    /**
     * Called once per finished eat, before the stack is shrunk.
     */
    void onMivetoEat(class_3222 player, class_1799 stack);

    /**
     * Checked when eating starts and again when it finishes.
     */
    default boolean canEat(class_3222 player, class_1799 stack) {
        return true;
    }
}
