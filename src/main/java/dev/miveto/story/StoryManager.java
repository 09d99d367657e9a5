/*
 * Keeps one StoryState per StoryWorld in a static map and forwards chapter, thread and
 * world-erasure calls to the matching state. The map is filled for every world when the class
 * loads. Because it is static, every caller in the process shares the same progression. Erasing or
 * restoring a world here only changes its recorded StoryWorldState; moving players is done by
 * StoryWorldManager, which calls into this class first.
 */
package dev.miveto.story;

import java.util.EnumMap;
import java.util.Map;

/**
 * Central registry / access point for all world story states.
 */
public final class StoryManager {

    /**
     * EnumMap keyed by world; the static block puts an entry for each constant, so a lookup for
     * any non-null world finds a state.
     */
    private static final Map<StoryWorld, StoryState> STATES =
            new EnumMap<>(StoryWorld.class);

    static {
        for (StoryWorld world : StoryWorld.values()) {
            STATES.put(world, new StoryState());
        }
    }

    private StoryManager() {
    }

    // =========================================================
    // BASIC ACCESS
    // =========================================================

    public static StoryState getState(StoryWorld world) {
        // Returns the live StoryState, so changes made through it are seen by all later calls
        // here.
        return STATES.get(world);
    }

    // =========================================================
    // CHAPTERS
    // =========================================================

    public static int getChapter(StoryWorld world) {
        return getState(world).getChapter();
    }

    public static void setChapter(StoryWorld world, int chapter) {
        // StoryState clamps negative values, so setChapter(world, -3) stores 0.
        getState(world).setChapter(chapter);
    }

    public static void nextChapter(StoryWorld world) {
        getState(world).nextChapter();
    }

    // =========================================================
    // THREADS
    // =========================================================

    public static StoryThreadState getThreadState(
            StoryWorld world,
            StoryThread thread
    ) {
        return getState(world).getState(thread);
    }

    public static void setThreadState(
            StoryWorld world,
            StoryThread thread,
            StoryThreadState state
    ) {
        getState(world).setState(thread, state);
    }

    public static void eraseThread(
            StoryWorld world,
            StoryThread thread
    ) {
        setThreadState(world, thread, StoryThreadState.ERASED);
    }

    public static void restoreThread(
            StoryWorld world,
            StoryThread thread
    ) {
        // Restoring moves the thread to ACTIVE, not back to LOCKED, whatever state it held before.
        setThreadState(world, thread, StoryThreadState.ACTIVE);
    }

    public static void completeThread(
            StoryWorld world,
            StoryThread thread
    ) {
        setThreadState(world, thread, StoryThreadState.COMPLETED);
    }

    // =========================================================
    // WORLD ERASURE / RESTORATION
    // =========================================================

    public static StoryWorldState getWorldState(StoryWorld world) {
        return getState(world).getWorldState();
    }

    public static boolean isWorldErased(StoryWorld world) {
        return getState(world).isErased();
    }

    public static void eraseWorld(StoryWorld world) {
        getState(world).setWorldState(StoryWorldState.ERASED);
    }

    public static void restoreWorld(StoryWorld world) {
        getState(world).setWorldState(StoryWorldState.RESTORED);
    }
}
