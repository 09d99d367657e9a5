// Stand-in for Minecraft's EntityTrackingSection: the entities of one 16^3 section.
package net.minecraft;

public class class_5572<T extends class_5568> {
    private final class_3509<T> field_27248;
    private class_5584 field_27249;

    public class_5572(Class<T> entityClass, class_5584 status) {
        this.field_27248 = new class_3509<>(entityClass);
        this.field_27249 = status;
    }

    public void method_31764(T entity) {
        field_27248.add(entity);
    }

    public boolean method_31767(T entity) {
        return field_27248.remove(entity);
    }

    public boolean method_31761() {
        return field_27248.isEmpty();
    }

    public class_5584 method_31768() {
        return field_27249;
    }
}
