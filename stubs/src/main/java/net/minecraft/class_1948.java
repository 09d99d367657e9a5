// Stand-in for Minecraft's SpawnHelper: natural spawning of a chunk's biome spawn entries, gated by the spawn-info check.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class class_1948 {
    // One group attempt per spawn group in the chunk: a weighted entry of the biome at a random column, on the surface.
    public static void spawn(class_3218 world, class_2791 chunk) {
        class_5262 info = new class_5262(world);
        class_5819 random = world.field_9229;
        for (class_1311 group : class_1311.values()) {
            int x = chunk.method_12004().method_8326() + random.nextInt(16);
            int z = chunk.method_12004().method_8328() + random.nextInt(16);
            List<class_1959.SpawnEntry> entries = chunk.method_16359(x >> 2, 0, z >> 2).comp_349().spawns.get(group);
            class_1959.SpawnEntry entry = entries == null ? null : pick(entries, random);
            if (entry == null) {
                continue;
            }
            // Always uses the surface, where Minecraft picks a random height from the bottom up to
            // the surface.
            class_2338 pos = new class_2338(x, chunk.surfaceY(x, z), z);
            int count = entry.minGroupSize() + random.nextInt(entry.maxGroupSize() - entry.minGroupSize() + 1);
            for (int i = 0; i < count && info.method_27824(entry.type(), pos, chunk); i++) {
                class_1297 entity = entry.type().method_5883(world, class_3730.field_16459);
                if (entity != null) {
                    entity.method_5814(x + 0.5, pos.method_10264(), z + 0.5);
                    if (world.method_8649(entity)) {
                        info.count(entity.method_5864());
                    }
                }
            }
        }
    }

    private static class_1959.SpawnEntry pick(List<class_1959.SpawnEntry> entries, class_5819 random) {
        int total = entries.stream().mapToInt(class_1959.SpawnEntry::weight).sum();
        if (total <= 0) {
            return null;
        }
        int roll = random.nextInt(total);
        for (class_1959.SpawnEntry entry : entries) {
            roll -= entry.weight();
            if (roll < 0) {
                return entry;
            }
        }
        return null;
    }

    // The spawn state of one pass: how many entities of each group the world holds, against the group cap.
    public static class class_5262 {
        /**
         * Uses one cap of 70 for every group, where Minecraft gives each group its own capacity
         * scaled by the spawnable chunks.
         */
        private static final int GROUP_CAP = 70;
        private final Map<class_1311, Integer> counts = new EnumMap<>(class_1311.class);

        public class_5262(class_3218 world) {
            for (class_1297 entity : world.method_27909()) {
                count(entity.method_5864());
            }
        }

        void count(class_1299<?> type) {
            counts.merge(type.method_5891(), 1, Integer::sum);
        }

        public boolean method_27824(class_1299<?> type, class_2338 pos, class_2791 chunk) {
            return counts.getOrDefault(type.method_5891(), 0) < GROUP_CAP && chunk.method_8320(pos).method_26215();
        }
    }
}
