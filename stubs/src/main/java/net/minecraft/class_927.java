// Stand-in for Minecraft's MobEntityRenderer: a mob renderer and its texture.
package net.minecraft;

public abstract class class_927<T extends class_1308, S extends class_10042, M> extends class_897<T, S> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        // Model and shadowRadius are ignored here, unlike Minecraft, which keeps the model and
        // sets the shadow radius.
        super(context);
    }

    public abstract class_2960 method_3885(S state);
}
