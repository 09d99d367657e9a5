// Stand-in for Minecraft's BlockEntity: a block's extra state at a position, saved with its world.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2680 cachedState;
    public boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> getType() {
        return type;
    }

    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 getPos() {
        return field_11867;
    }

    public class_2680 getCachedState() {
        return cachedState;
    }

    protected void method_11007(class_11372 view) {
    }

    protected void method_11014(class_11368 view) {
    }

    public void load(class_11368 view) {
        method_11014(view);
    }

    public void method_5431() {
        // This stub only sets the flag; Minecraft's version also marks the world's chunk as
        // changed.
        dirty = true;
    }
}
