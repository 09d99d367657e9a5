// Stand-in for Minecraft's PlacedFeature: a configured feature and the placement steps that move its origin.
package net.minecraft;

import java.util.List;

public class class_6796 {
    private final class_6880<class_2975<?, ?>> feature;
    private final List<Placement> placement;

    public class_6796(class_6880<class_2975<?, ?>> feature, List<Placement> placement) {
        this.feature = feature;
        this.placement = placement;
    }

    public boolean generate(class_1936 world, class_2338 origin) {
        class_2338 pos = origin;
        for (Placement step : placement) {
            pos = step.apply(world, pos);
        }
        return feature.comp_349().generate(world, pos);
    }

    public interface Placement {
        class_2338 apply(class_1936 world, class_2338 pos);
    }
}
