// Stand-in for Minecraft's ThrownItemEntity: an owned projectile that flies, hits entities or blocks, and shows an item.
package net.minecraft;

public abstract class class_3856 extends class_1297 {
    private class_1297 owner;
    private class_1799 stack;

    protected class_3856(class_1299<? extends class_3856> type, class_1937 world) {
        super(type, world);
    }

    protected class_3856(class_1299<? extends class_3856> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        this.owner = owner;
        this.stack = stack;
        class_243 eyes = owner.method_33571();
        method_5814(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350);
    }

    protected abstract class_1792 method_16942();

    public class_1297 method_24921() {
        return owner;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        // Divergence is ignored, so the throw follows the direction exactly; vanilla adds random
        // spread scaled by it.
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length > 0) {
            method_18800(x / length * speed, y / length * speed, z / length * speed);
        }
    }

    protected double method_7490() {
        return 0.03;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 start = method_19538();
        class_243 end = start.method_1019(method_18798());
        class_239 hit = null;
        class_2338 blockPos = class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350);
        // Only the block at the end point is tested, so a fast projectile can pass through thin
        // blocks; vanilla raycasts the whole path.
        if (!method_37908().method_8320(blockPos).method_26215()) {
            hit = new class_3965(end, blockPos);
        }
        class_238 sweep = new class_238(start, end).method_1014(1.0);
        class_3966 entityHit = class_1675.method_18075(this, start, end, sweep,
                entity -> entity.method_5863() && entity != owner && !entity.method_7325(), Double.MAX_VALUE);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit != null && !method_37908().method_8608()) {
            method_7488(hit);
            if (method_31481()) {
                return;
            }
        }
        method_33574(end);
        // Drag is always 0.99 here; vanilla slows projectiles by 0.8 in water.
        method_18799(method_18798().method_1021(0.99).method_1031(0, -method_7490(), 0));
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hit instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
    }

    @Override
    protected void method_5652(class_11372 view) {
        view.method_71468("Item", class_1799.field_24671, stack == null ? new class_1799(method_16942()) : stack);
    }

    @Override
    protected void method_5749(class_11368 view) {
        stack = view.method_71426("Item", class_1799.field_24671).orElse(null);
    }
}
