/*
 * Defines the story's narrative threads, each bound to one StoryWorld plus a name key and a
 * description key. Three belong to the overworld, two to the Nether and two to the End. The key
 * getters return the raw strings, while getDisplayName and getDescription wrap them through
 * class_2561.method_43471 on every call. StoryState creates an entry for every constant in every
 * world, whatever world is recorded here.
 */
package dev.miveto.story;

import net.minecraft.class_2561;

/**
 * Major narrative threads within each world.
 */
public enum StoryThread {

    // =========================================================
    // OVERWORLD
    // =========================================================

    VILLAIN_RETURN(
            StoryWorld.OVERWORLD,
            "story.miveto.thread.villain_return",
            "story.miveto.thread.villain_return.description"
    ),

    BROKEN_ALLIANCE(
            StoryWorld.OVERWORLD,
            "story.miveto.thread.broken_alliance",
            "story.miveto.thread.broken_alliance.description"
    ),

    LAST_CITY(
            StoryWorld.OVERWORLD,
            "story.miveto.thread.last_city",
            "story.miveto.thread.last_city.description"
    ),

    // =========================================================
    // NETHER
    // =========================================================

    NETHER_KING(
            StoryWorld.NETHER,
            "story.miveto.thread.nether_king",
            "story.miveto.thread.nether_king.description"
    ),

    BLOOD_WAR(
            StoryWorld.NETHER,
            "story.miveto.thread.blood_war",
            "story.miveto.thread.blood_war.description"
    ),

    // =========================================================
    // END
    // =========================================================

    END_PROPHECY(
            StoryWorld.END,
            "story.miveto.thread.end_prophecy",
            "story.miveto.thread.end_prophecy.description"
    ),

    FINAL_GATE(
            StoryWorld.END,
            "story.miveto.thread.final_gate",
            "story.miveto.thread.final_gate.description"
    );

    /**
     * The world this thread belongs to, read through getWorld; nothing in this file filters by it.
     */
    private final StoryWorld world;

    /**
     * Keys follow story.miveto.thread.<id>, and the description key appends ".description";
     * keep both in step when adding a constant.
     */
    private final String nameKey;
    /**
     * Read only by getDescription and getDescriptionKey.
     */
    private final String descriptionKey;

    /**
     * Values are stored as passed; the key pattern in the field comment is not checked here.
     */
    StoryThread(
            StoryWorld world,
            String nameKey,
            String descriptionKey
    ) {
        this.world = world;
        this.nameKey = nameKey;
        this.descriptionKey = descriptionKey;
    }

    public StoryWorld getWorld() {
        return world;
    }

    /**
     * Builds a new class_2561 from nameKey on each call rather than caching one.
     */
    public class_2561 getDisplayName() {
        return class_2561.method_43471(nameKey);
    }

    public class_2561 getDescription() {
        return class_2561.method_43471(descriptionKey);
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }
}
