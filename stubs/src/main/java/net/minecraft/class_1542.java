// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the world.
package net.minecraft;

/**
 * The entity only holds a stack, with no pickup delay, age or despawn timer as Minecraft's item
 * entity has.
 */
public class class_1542 extends class_1297 {
    public static final class_1299<class_1542> TYPE = new class_1299<>(class_1542::new, class_1311.field_17715, 0.25F,
            0.25F, "minecraft:item");

    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(TYPE, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    @Override
    protected void method_5652(class_11372 view) {
        view.method_71468("Item", class_1799.field_24671, stack);
    }

    @Override
    protected void method_5749(class_11368 view) {
        stack = view.method_71426("Item", class_1799.field_24671).orElse(class_1799.field_8037);
    }
}
