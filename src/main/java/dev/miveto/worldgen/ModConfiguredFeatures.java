/*
 * Binds the easel feature from ModFeatures to a configured-feature key for data generation;
 * ModPlacedFeatures looks this key up.
 */
package dev.miveto.worldgen;

import dev.miveto.Miveto;

import net.minecraft.class_2975;
import net.minecraft.class_3111;
import net.minecraft.class_5321;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModConfiguredFeatures {
	public static final class_5321<class_2975<?, ?>> ART_GALLERY_EASEL = class_5321.method_29179(class_7924.field_41239, Miveto.id("art_gallery_easel"));
	public static void bootstrap(class_7891<class_2975<?, ?>> context) {
		// The feature takes no settings, so it gets the default configuration instance of its
		// config type.
		context.method_46838(ART_GALLERY_EASEL, new class_2975<>(ModFeatures.ART_GALLERY_EASEL, class_3111.field_24894));
	}

	public static void register() {
		Miveto.LOGGER.info("Registered Mod Configured Features");
	}
}
