// Stand-in for Minecraft's Biome: its placed features per generation step and its spawn entries per group.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class class_1959 {
    public final Map<class_2893.class_2895, List<class_5321<class_6796>>> features = new EnumMap<>(class_2893.class_2895.class);
    public final Map<class_1311, List<SpawnEntry>> spawns = new EnumMap<>(class_1311.class);

    /**
     * Minecraft's Biome has no such method, since its features and spawns are fixed when it is
     * built.
     */
    public void addFeature(class_2893.class_2895 step, class_5321<class_6796> feature) {
        features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature);
    }

    public void addSpawn(class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
        spawns.computeIfAbsent(group, g -> new ArrayList<>()).add(new SpawnEntry(type, weight, minGroupSize, maxGroupSize));
    }

    public record SpawnEntry(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }
}
