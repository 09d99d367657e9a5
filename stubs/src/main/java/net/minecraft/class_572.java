// Stand-in for Minecraft's BipedEntityModel: a two-legged model over its root part.
package net.minecraft;

import java.util.List;

public class class_572<S> {
    /**
     * The root is ignored here, while the game takes each named child part from it.
     */
    public class_572(class_630 root) {
    }

    public static class_5609 bipedModelData() {
        return new class_5609(List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"));
    }
}
