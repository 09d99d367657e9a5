// Stand-in for Minecraft's PlacedFeature: a configured feature and the placement steps that give its positions.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_6796 {
    private final class_6880<class_2975<?, ?>> feature;
    private final List<Placement> placement;

    public class_6796(class_6880<class_2975<?, ?>> feature, List<Placement> placement) {
        this.feature = feature;
        this.placement = placement;
    }

    // Each placement step turns every position so far into none, one or more; the feature is tried at each.
    public boolean generate(class_1936 world, class_2338 origin) {
        // The random is seeded from the origin here; Minecraft's generate takes its random as an
        // argument.
        class_5819 random = new class_5819();
        random.setSeed(origin.method_10263() * 341873128712L + origin.method_10260() * 132897987541L);
        List<class_2338> positions = List.of(origin);
        for (Placement step : placement) {
            positions = positions.stream().flatMap(pos -> step.apply(world, random, pos)).toList();
        }
        boolean placed = false;
        for (class_2338 pos : positions) {
            placed |= feature.comp_349().generate(world, pos);
        }
        return placed;
    }

    public interface Placement {
        Stream<class_2338> apply(class_1936 world, class_5819 random, class_2338 pos);
    }
}
