/*
 * Artifact item with no behaviour of its own beyond class_1792; properties pass straight through.
 */
package dev.miveto.item.artifact;

import net.minecraft.class_1792;

/**
 * Xenogem Core artifact.
 */
public class XenogemCoreItem extends class_1792 {
    public XenogemCoreItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
