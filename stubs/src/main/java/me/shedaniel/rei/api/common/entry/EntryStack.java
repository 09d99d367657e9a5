// Stand-in for REI's EntryStack: one entry (here an item stack) REI shows.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.client.gui.Renderer;

public record EntryStack<T>(T value) implements Renderer {
    public T getValue() {
        return this.value;
    }
}
