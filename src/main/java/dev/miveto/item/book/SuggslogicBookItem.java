/*
 * Book item that adds nothing to class_1792; the constructor only forwards the given properties.
 */
package dev.miveto.item.book;

import net.minecraft.class_1792;

/**
 * Suggslogic Enchantment Book.
 */
public class SuggslogicBookItem extends class_1792 {

    public SuggslogicBookItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
