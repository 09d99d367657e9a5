// Stand-in for Fabric API's BiomeModifications: additions kept until the world host builds its biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

/**
 * Lacks Fabric's create(id) for general biome modifications.
 */
public final class BiomeModifications {
    private record Modification(Predicate<BiomeSelectionContext> selector, Consumer<class_1959> change) {
    }

    private static final List<Modification> MODIFICATIONS = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
        MODIFICATIONS.add(new Modification(selector, biome -> biome.addFeature(step, feature)));
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
        MODIFICATIONS.add(new Modification(selector, biome -> biome.addSpawn(group, type, weight, minGroupSize, maxGroupSize)));
    }

    // Host: the world host applies the matching additions to each biome it builds.
    public static void applyTo(BiomeSelectionContext context) {
        for (Modification modification : MODIFICATIONS) {
            if (modification.selector().test(context)) {
                modification.change().accept(context.getBiome());
            }
        }
    }
}
