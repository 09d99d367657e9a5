/*
 * A block with no behaviour of its own beyond the given properties.
 */
package dev.miveto.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class XenoGrassBlock extends class_2248 {

    public XenoGrassBlock(class_4970.class_2251 properties) {
        super(properties);
    }

}
