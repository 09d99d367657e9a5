/*
 * Runs every world generation registration step; ModFeatures comes first so its feature is
 * registered early.
 */
package dev.miveto.worldgen;

import dev.miveto.world.ModBiomes;

public class ModWorldGeneration {
	public static void register() {
		ModFeatures.register();
		ModConfiguredFeatures.register();
		ModPlacedFeatures.register();
		ModBiomes.register();
		BiomeGeneration.register();
	}
}
