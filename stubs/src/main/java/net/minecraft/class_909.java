// Stand-in for Minecraft's BipedEntityRenderer: a mob renderer for two-legged models.
package net.minecraft;

public abstract class class_909<T extends class_1308, S extends class_10042, M> extends class_927<T, S, M> {
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
