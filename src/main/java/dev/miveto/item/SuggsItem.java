/*
 * A plain item subclass with no overrides, differing from a bare class_1792 only by its class.
 */
package dev.miveto.item;

import net.minecraft.class_1792;

/**
 * Suggs, the essence item. Crafting one completes the first quest step.
 */
public class SuggsItem extends class_1792 {

    /**
     * Adds no behaviour of its own; every property comes from the settings passed in.
     */
    public SuggsItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
