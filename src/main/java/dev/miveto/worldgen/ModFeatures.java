/*
 * Registers the easel feature in the feature registry when the class loads; the public register
 * method only logs.
 */
package dev.miveto.worldgen;

import dev.miveto.Miveto;
import dev.miveto.worldgen.feature.ArtGalleryEaselFeature;

import net.minecraft.class_2378;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

public class ModFeatures {

	/**
	 * Runs on class load, so calling register first is what makes this entry exist.
	 */
	public static final class_3031<class_3111> ART_GALLERY_EASEL = register("art_gallery_easel", new ArtGalleryEaselFeature(class_3111.field_24893));

	private static <C extends class_3037> class_3031<C> register(String path, class_3031<C> feature) {
		// Returns the same feature instance it was given, now bound to the id.
		return class_2378.method_10230(class_7923.field_41144, Miveto.id(path), feature);
	}

	public static void register() {
		Miveto.LOGGER.info("Registered Mod Features");
	}
}
