/*
 * Holds the registry keys for the two custom biomes; register only writes a log line, because the
 * keys are built when the class loads.
 */
package dev.miveto.world;

import dev.miveto.Miveto;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModBiomes {

	/**
	 * Only a key; the biome itself comes from data, and BiomeGeneration selects it by this key.
	 */
	public static final class_5321<class_1959> XENOBIOME = class_5321.method_29179(class_7924.field_41236, Miveto.id("xenobiome"));

	public static final class_5321<class_1959> ART_GALLERY = class_5321.method_29179(class_7924.field_41236, Miveto.id("art_gallery"));
	public static void register() {
		Miveto.LOGGER.info("Registered Mod Biomes");
	}
}
