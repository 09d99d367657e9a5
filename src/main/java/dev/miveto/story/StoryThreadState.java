package dev.miveto.story;

/**
 * Progression states for story threads.
 */
public enum StoryThreadState {
    /**
     * New StoryState entries start LOCKED; erase, restore and complete set ERASED, ACTIVE and
     * COMPLETED.
     */
    LOCKED,
    ACTIVE,
    COMPLETED,
    ERASED
}
