package dev.miveto.story;

/**
 * Narrative state used by the Eternal Void system.
 */
public enum StoryWorldState {
    /**
     * World exists normally.
     */
    RESTORED,

    /**
     * World was erased and replaced by Eternal Void.
     */
    ERASED
}
