/*
 * Adds the Xenling to the natural spawns of the xenobiome alone, in spawn group
 * class_1311.field_6302, through Fabric's biome modification API. Nothing spawns until register is
 * called.
 */
package dev.miveto.event;

import dev.miveto.registry.ModEntities;
import dev.miveto.world.ModBiomes;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1311;

public final class XenlingSpawn {
    private XenlingSpawn() {}

    public static void register() {
        // Spawn weight 80, in groups of 1 to 3, only in the xenobiome.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(ModBiomes.XENOBIOME), class_1311.field_6302, ModEntities.XENLING, 80, 1, 3);
    }
}
