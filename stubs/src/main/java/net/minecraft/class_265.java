// Stand-in for Minecraft's VoxelShape: a union of boxes in block-local coordinates.
package net.minecraft;

import java.util.List;

public abstract class class_265 {
    public final List<class_238> boxes;

    protected class_265(List<class_238> boxes) {
        this.boxes = boxes;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }
}
