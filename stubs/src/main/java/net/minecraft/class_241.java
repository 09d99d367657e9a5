// Stand-in for Minecraft's Vec2f: an immutable 2D vector (movement input).
package net.minecraft;

public class class_241 {
    public final float field_1343;
    public final float field_1342;

    public class_241(float x, float y) {
        this.field_1343 = x;
        this.field_1342 = y;
    }

    public class_241 method_35582(float factor) {
        return new class_241(field_1343 * factor, field_1342 * factor);
    }

    @Override
    public String toString() {
        return "(" + field_1343 + ", " + field_1342 + ")";
    }
}
