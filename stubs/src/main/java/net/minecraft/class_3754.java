// Stand-in for Minecraft's NoiseChunkGenerator: layered terrain, a biome per column from climate, a grass/dirt surface and decoration.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_3754 {
    private final List<Pair<class_6544.class_4762, class_6880<class_1959>>> biomes;
    private final List<class_2680> layers;
    private final boolean surface;

    // layers: block states from the world's bottom upward; surface: turn the top into grass over three dirt.
    public class_3754(List<Pair<class_6544.class_4762, class_6880<class_1959>>> biomes, List<class_2680> layers, boolean surface) {
        this.biomes = biomes;
        this.layers = layers;
        this.surface = surface;
    }

    // Smooth climate over block columns, each value in [-1, 1]; depth is 0 at the surface.
    public static long[] climate(int x, int z) {
        float temperature = (float) (Math.sin(x / 160.0) * 0.5 + Math.cos(z / 230.0) * 0.5);
        float humidity = (float) (Math.sin(z / 190.0 + 1.0) * 0.6 + Math.sin(x / 410.0) * 0.4);
        float continentalness = (float) (Math.cos(x / 300.0) * 0.5 + Math.cos(z / 260.0) * 0.5);
        float erosion = (float) (Math.sin((x + z) / 210.0) * 0.7 + Math.cos(x / 520.0) * 0.3);
        float weirdness = (float) (Math.sin((x - z) / 240.0) * 0.8 + Math.sin(z / 600.0) * 0.2);
        return new long[] {class_6544.quantize(temperature), class_6544.quantize(humidity), class_6544.quantize(continentalness),
                class_6544.quantize(erosion), 0L, class_6544.quantize(weirdness)};
    }

    public List<class_6880<class_1959>> possibleBiomes() {
        return biomes.stream().map(Pair::getSecond).distinct().toList();
    }

    public class_6880<class_1959> biomeAt(int x, int z) {
        return biomes.size() == 1 ? biomes.get(0).getSecond() : class_6544.findNearest(biomes, climate(x, z));
    }

    /**
     * Lays the same layer list in every column, so terrain is flat; vanilla shapes terrain from
     * density noise.
     */
    public void populate(class_2791 chunk) {
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        for (int bx = 0; bx < 4; bx++) {
            for (int bz = 0; bz < 4; bz++) {
                // One biome per 4x4 column, sampled at its centre, serves every height; vanilla
                // picks biomes per 4x4x4 cell.
                chunk.setBiome(bx, bz, biomeAt(startX + bx * 4 + 2, startZ + bz * 4 + 2));
            }
        }
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int i = 0; i < layers.size(); i++) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    pos.method_10103(startX + x, chunk.method_31607() + i, startZ + z);
                    chunk.method_12010(pos, layers.get(i), 0);
                }
            }
        }
    }

    /**
     * Grass over three dirt goes on every column whatever its biome; vanilla follows the biome's
     * surface rules.
     */
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
        if (!surface || layers.isEmpty()) {
            return;
        }
        int top = chunk.method_31607() + layers.size() - 1;
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.method_12004().method_8326() + x;
                int worldZ = chunk.method_12004().method_8328() + z;
                pos.method_10103(worldX, top, worldZ);
                chunk.method_12010(pos, class_2246.field_10219.method_9564(), 0);
                for (int depth = 1; depth <= 3; depth++) {
                    pos.method_10103(worldX, top - depth, worldZ);
                    chunk.method_12010(pos, class_2246.field_10566.method_9564(), 0);
                }
            }
        }
    }

    // Runs, step by step, the placed features of the chunk's biomes; features the registries can't resolve are skipped.
    public void decorate(class_3233 region, class_2791 chunk, Map<class_5321<class_6796>, class_6796> placedFeatures) {
        Set<class_1959> chunkBiomes = new LinkedHashSet<>();
        for (int bx = 0; bx < 4; bx++) {
            for (int bz = 0; bz < 4; bz++) {
                chunkBiomes.add(chunk.method_16359(bx, 0, bz).comp_349());
            }
        }
        class_2338 origin = new class_2338(chunk.method_12004().method_8326(), chunk.method_31607(), chunk.method_12004().method_8328());
        // Features get no seeded random here; vanilla seeds one for each feature from the world
        // seed, the chunk position and the feature's step and index.
        for (class_2893.class_2895 step : class_2893.class_2895.values()) {
            Set<class_5321<class_6796>> keys = new LinkedHashSet<>();
            for (class_1959 biome : chunkBiomes) {
                keys.addAll(biome.features.getOrDefault(step, List.of()));
            }
            for (class_5321<class_6796> key : keys) {
                class_6796 feature = placedFeatures.get(key);
                if (feature != null) {
                    feature.generate(region, origin);
                }
            }
        }
    }
}
