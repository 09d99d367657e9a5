/*
 * Maps a class_3218 level back to its StoryWorld by comparing its dimension key with the three
 * constants StoryWorldManager.getDimension uses, returning null for any other dimension.
 */
package dev.miveto.story;

import dev.miveto.world.ModDimensions;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public final class StoryWorldUtil {

    private StoryWorldUtil() {
    }

    public static StoryWorld getStoryWorld(class_3218 level) {
        class_5321<class_1937> dimension = level.method_27983();

        // The art gallery also yields null, the same result as the fallthrough at the end.
        if (dimension == ModDimensions.ART_GALLERY) {
            return null;
        }

        if (dimension == class_1937.field_25179) {
            return StoryWorld.OVERWORLD;
        }

        if (dimension == class_1937.field_25180) {
            return StoryWorld.NETHER;
        }

        if (dimension == class_1937.field_25181) {
            return StoryWorld.END;
        }

        return null;
    }
}
