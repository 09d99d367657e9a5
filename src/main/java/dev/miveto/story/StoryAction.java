/*
 * Enumerates the story actions: observe, advance, erase, restore, activate and complete.
 */
package dev.miveto.story;

public enum StoryAction {
    OBSERVE,
    ADVANCE,
    ERASE,
    RESTORE,
    ACTIVATE,
    COMPLETE
}
