/*
 * Generates one easel block resting on the first art block found under the feature origin. It
 * scans downward for that block, then places the easel in the space above it if that space is air.
 * It reports false and places nothing when no art block lies below or the space is taken.
 */
package dev.miveto.worldgen.feature;

import com.mojang.serialization.Codec;

import dev.miveto.registry.ModBlocks;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5821;

public class ArtGalleryEaselFeature extends class_3031<class_3111> {
	public ArtGalleryEaselFeature(Codec<class_3111> codec) {
		super(codec);
	}

	@Override
	public boolean method_13151(class_5821<class_3111> context) {
		class_1936 world = context.method_33652();
		class_2338 origin = context.method_33655();
		class_2338 ground = findGround(world, origin);
		if (ground == null) {
			return false;
		}

		class_2338 easelPos = ground.method_10084();
		if (!world.method_8320(easelPos).method_26215()) {
			return false;
		}

		// Flag 2 sends the change to clients without the neighbour updates of flag 1; for an
		// origin at y 70 and art block at y 64, the easel lands at y 65.
		world.method_8652(easelPos, ModBlocks.ART_GALLERY_EASEL.method_9564(), 2);
		return true;
	}

	// Scans downward from the origin for the first art block.
	private class_2338 findGround(class_1936 world, class_2338 origin) {
		class_2338.class_2339 pos = origin.method_25503();
		int minY = world.method_31607();
		// The lowest world height is included, so an art block at the very bottom still counts.
		for (int y = origin.method_10264(); y >= minY; y--) {
			pos.method_33098(y);
			if (world.method_8320(pos).method_27852(ModBlocks.ART_BLOCK)) {
				// Copied to a fixed position because pos is mutable and would otherwise be shared
				// with the caller.
				return pos.method_10062();
			}
		}
		return null;
	}
}
