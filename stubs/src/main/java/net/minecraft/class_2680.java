// Stand-in for Minecraft's BlockState (blocks here have no properties: one state per block).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public Fluid method_26227() {
        return block.settings.fluid;
    }

    // Stand-in for the FluidState a block state holds (the mod only asks whether it is empty).
    public enum Fluid {
        EMPTY,
        WATER;

        public boolean method_15769() {
            return this == EMPTY;
        }
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
