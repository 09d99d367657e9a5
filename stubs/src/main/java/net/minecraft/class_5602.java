// Stand-in for Minecraft's EntityModelLayers: the vanilla layers the mod's renderers use, with their model data.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_5602 {
    public static final class_5601 field_27638 = new class_5601(class_2960.method_60655("minecraft", "zombie"), "main");
    public static final class_5601 field_37935 = new class_5601(class_2960.method_60655("minecraft", "frog"), "main");

    public static final Map<class_5601, class_5607> VANILLA_LAYERS = Map.of(
            field_27638, class_5607.method_32110(class_572.bipedModelData(), 64, 64),
            field_37935, class_5607.method_32110(new class_5609(List.of("body", "head", "eyes", "tongue", "left_arm", "right_arm", "left_leg", "right_leg")), 48, 48));
}
