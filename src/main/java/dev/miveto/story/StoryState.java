/*
 * Holds one world's progression: a chapter number, a state for every StoryThread and the world's
 * erased-or-restored flag. A new instance starts at chapter 0, with all threads LOCKED and the
 * world RESTORED.
 */
package dev.miveto.story;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stores story progression for one Minecraft dimension.
 */
public class StoryState {

    private final Map<StoryThread, StoryThreadState> threads =
            new EnumMap<>(StoryThread.class);

    private int chapter = 0;

    private StoryWorldState worldState = StoryWorldState.RESTORED;

    public StoryState() {
        // Every thread gets an entry, including those tied to other worlds, so getState finds a
        // key for any thread.
        for (StoryThread thread : StoryThread.values()) {
            threads.put(thread, StoryThreadState.LOCKED);
        }
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        // Negatives clamp to zero, so -4 stores 0 and 7 stores 7; nextChapter applies no limit.
        this.chapter = Math.max(0, chapter);
    }

    public void nextChapter() {
        chapter++;
    }

    public StoryThreadState getState(StoryThread thread) {
        return threads.get(thread);
    }

    public void setState(StoryThread thread, StoryThreadState state) {
        threads.put(thread, state);
    }

    public Map<StoryThread, StoryThreadState> getThreads() {
        // Returns the backing map itself, so edits through it change this state.
        return threads;
    }

    // =========================================================
    // WORLD ERASURE SYSTEM
    // =========================================================

    public StoryWorldState getWorldState() {
        return worldState;
    }

    public void setWorldState(StoryWorldState worldState) {
        this.worldState = worldState;
    }

    public boolean isErased() {
        return worldState == StoryWorldState.ERASED;
    }
}
