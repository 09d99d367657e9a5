/*
 * Declares each custom dimension twice under one id: once as a world key, used by
 * EternalVoidManager to find the world, and once as a stem key, used by ModDimensionsInjector to
 * add the dimension's definition.
 */
package dev.miveto.world;

import dev.miveto.Miveto;

import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7924;

public class ModDimensions {

	public static final class_5321<class_1937> ART_GALLERY = class_5321.method_29179(class_7924.field_41223, Miveto.id("art_gallery"));
	/**
	 * Must keep the same id as ART_GALLERY so that the stem and the world it produces match.
	 */
	public static final class_5321<class_5363> ART_GALLERY_STEM = class_5321.method_29179(class_7924.field_41224, Miveto.id("art_gallery"));
	public static final class_5321<class_1937> ETERNAL_VOID = class_5321.method_29179(class_7924.field_41223, Miveto.id("eternal_void"));
	public static final class_5321<class_5363> ETERNAL_VOID_STEM = class_5321.method_29179(class_7924.field_41224, Miveto.id("eternal_void"));
	public static void register() {
		Miveto.LOGGER.info("Registered Mod Dimensions");
	}
}
