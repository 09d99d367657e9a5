/*
 * Lists three story worlds, each holding a translation key that getDisplayName passes to
 * class_2561.method_43471.
 */
package dev.miveto.story;

import net.minecraft.class_2561;

public enum StoryWorld {

    OVERWORLD("story.miveto.world.overworld"),
    NETHER("story.miveto.world.nether"),
    END("story.miveto.world.end");

    private final String translationKey;

    StoryWorld(String translationKey) {
        this.translationKey = translationKey;
    }

    /**
     * Builds a new value from the stored key on each call.
     */
    public class_2561 getDisplayName() {
        return class_2561.method_43471(translationKey);
    }

    public String getTranslationKey() {
        return translationKey;
    }
}
