package dev.miveto.item.food;

import dev.miveto.entity.health.MivetoPlayerHealthManager;

import java.math.BigInteger;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Omnipotent Apple.
 *
 * A quick-eating apple that heals the eater's Miveto health pool by a
 * very large fixed amount when finished.
 */
public class OmnipotentAppleItem extends MivetoFoodItem {
    /**
     * Held as a BigInteger because 10^20 is larger than the long range of about 9.2 × 10^18.
     */
    private static final BigInteger HEAL_AMOUNT = new BigInteger("100000000000000000000");

    public OmnipotentAppleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Ten ticks against the interface default of 32, so this apple is eaten 3.2 times faster.
     */
    @Override
    public int getEatDuration(class_1799 stack) {
        return 10;
    }

    /**
     * Runs only after canEat has passed again at finish; the manager, not this method, removes the
     * item.
     */
    @Override
    public void onMivetoEat(class_3222 player, class_1799 stack) {
        MivetoPlayerHealthManager.heal(player, HEAL_AMOUNT);
    }
}
