/*
 * Declares an item type that adds nothing to class_1792 beyond passing its properties up.
 */
package dev.miveto.item;

import net.minecraft.class_1792;

public class XenogemItem extends class_1792 {

    public XenogemItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
