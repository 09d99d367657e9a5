/*
 * Adds the xenogem ore feature to overworld biomes and poisonous frog spawns to the xenobiome,
 * through the Fabric biome modification API.
 */
package dev.miveto.worldgen;

import dev.miveto.Miveto;
import dev.miveto.registry.ModEntities;
import dev.miveto.world.ModBiomes;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1311;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public class BiomeGeneration {
	/**
	 * A placed-feature key; the feature itself must exist in data under this id.
	 */
	public static final class_5321<class_6796> XENOGEM_ORE = class_5321.method_29179(class_7924.field_41245, Miveto.id("xenogem_ore"));

	public static void register() {
		// Selects every biome found in the overworld, including the xenobiome only if it is one of
		// them.
		BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, XENOGEM_ORE);
		// Spawn weight 100 with groups of 2 to 4 frogs, limited to the xenobiome.
		BiomeModifications.addSpawn(BiomeSelectors.includeByKey(ModBiomes.XENOBIOME), class_1311.field_6302, ModEntities.POISONOUS_FROG, 100, 2, 4);
	}
}
