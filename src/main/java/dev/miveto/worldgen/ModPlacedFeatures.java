/*
 * Wraps the configured easel feature in a placed feature under its own key during bootstrap.
 */
package dev.miveto.worldgen;

import dev.miveto.Miveto;

import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModPlacedFeatures {
	public static final class_5321<class_6796> ART_GALLERY_EASEL = class_5321.method_29179(class_7924.field_41245, Miveto.id("art_gallery_easel_placed"));
	public static void bootstrap(class_7891<class_6796> context) {
		// Resolves the key set in ModConfiguredFeatures through the bootstrap lookup, so both keys
		// must be in the same generation run.
		class_6880.class_6883<class_2975<?, ?>> configuredFeature = context.method_46799(class_7924.field_41239).method_46747(ModConfiguredFeatures.ART_GALLERY_EASEL);
		// An empty modifier list adds no count, height or biome checks, so the feature is tried
		// once at whatever origin it is given.
		context.method_46838(ART_GALLERY_EASEL, new class_6796(configuredFeature, List.of()));
	}

	public static void register() {
		Miveto.LOGGER.info("Registered Mod Placed Features");
	}
}
