// Stand-in for Minecraft's EntityRenderer: builds a render state from an entity, with hitbox and culling box.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10042> {
    protected final class_5617.class_5618 context;

    protected class_897(class_5617.class_5618 context) {
        this.context = context;
    }

    public abstract S method_55269();

    public final S method_62354(T entity, float tickDelta) {
        S state = this.method_55269();
        this.method_62355(entity, state, tickDelta);
        return state;
    }

    public void method_62355(T entity, S state, float tickDelta) {
        // Only the hitbox is filled; Minecraft's renderer also copies position, age, name and more
        // into the state.
        state.hitbox = this.context.showHitboxes ? this.method_68835(entity, tickDelta, false) : null;
    }

    private class_10933 method_68835(T entity, float tickDelta, boolean green) {
        class_238 box = entity.method_5829();
        double x = entity.method_23317();
        double y = entity.method_23318();
        double z = entity.method_23321();
        return new class_10933(box.field_1323 - x, box.field_1322 - y, box.field_1321 - z,
                box.field_1320 - x, box.field_1325 - y, box.field_1324 - z, green ? 0.0F : 1.0F, 1.0F, green ? 0.0F : 1.0F);
    }

    protected class_238 method_62358(T entity) {
        return entity.method_5829();
    }

    // Frustum culling reduced to a box test against the visible region.
    public boolean isVisible(T entity, class_238 view) {
        return this.method_62358(entity).method_994(view);
    }
}
