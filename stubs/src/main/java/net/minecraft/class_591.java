// Stand-in for Minecraft's PlayerEntityModel: the biped model with sleeves, jacket and slim or wide arms.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591 extends class_572<class_10055> {
    public class_591(class_630 root, boolean thinArms) {
        super(root);
    }

    /**
     * Dilation and slim are ignored here, while the game uses them to inflate the parts and narrow
     * the arms.
     */
    public static class_5609 method_32028(class_5605 dilation, boolean slim) {
        List<String> parts = new ArrayList<>(class_572.bipedModelData().parts);
        parts.addAll(List.of("left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket"));
        return new class_5609(parts);
    }
}
