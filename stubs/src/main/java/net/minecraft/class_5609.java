// Stand-in for Minecraft's ModelData: the named parts of a model.
package net.minecraft;

import java.util.List;

public class class_5609 {
    /**
     * Only a flat list of part names here; the game's model data is a tree of parts with cuboids
     * and pivots.
     */
    public final List<String> parts;

    public class_5609(List<String> parts) {
        this.parts = parts;
    }
}
