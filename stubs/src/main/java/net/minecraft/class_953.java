// Stand-in for Minecraft's FlyingItemEntityRenderer: draws a thrown entity as its item.
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T, class_10042> {
    /**
     * Scale and lit are ignored here, unlike Minecraft, which keeps both.
     */
    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context);
    }

    @Override
    public class_10042 method_55269() {
        return new class_10042();
    }
}
