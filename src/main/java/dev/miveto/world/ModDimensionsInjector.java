/*
 * Builds a new dimension set from the selected one plus the art gallery and eternal void stems
 * taken from the datapack registry.
 */
package dev.miveto.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_6880;
import net.minecraft.class_7723;

public final class ModDimensionsInjector {
	private ModDimensionsInjector() {
	}

	public static class_7723 addTo(
		class_7723 selectedDimensions,
		class_2378<class_5363> datapackDimensions
	) {
		// Copied into a HashMap so the two additions never change the map held by
		// selectedDimensions.
		Map<class_5321<class_5363>, class_5363> dimensions = new HashMap<>(selectedDimensions.comp_1014());
		addDimension(dimensions, datapackDimensions, ModDimensions.ART_GALLERY_STEM);
		addDimension(dimensions, datapackDimensions, ModDimensions.ETERNAL_VOID_STEM);
		return new class_7723(dimensions);
	}

	private static void addDimension(
		Map<class_5321<class_5363>, class_5363> dimensions,
		class_2378<class_5363> datapackDimensions,
		class_5321<class_5363> key
	) {
		// A key the datapack registry lacks yields an empty Optional, so that dimension is skipped
		// and the set is returned without it.
		class_5363 stem = datapackDimensions.method_46746(key)
			.map(class_6880.class_6883::comp_349)
			.orElse(null);
		if (stem == null) {
			return;
		}

		// Replaces any stem already stored under the same key, so the datapack's definition wins.
		dimensions.put(key, stem);
	}
}
