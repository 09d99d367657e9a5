// Stand-in for REI's CategoryRegistry: categories and their workstations.
package me.shedaniel.rei.api.client.registry.category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;

/**
 * A plain class here, while REI's CategoryRegistry is an interface.
 */
public class CategoryRegistry {
    private final Map<CategoryIdentifier<?>, DisplayCategory<?>> categories = new LinkedHashMap<>();
    private final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();

    public void add(DisplayCategory<?> category) {
        if (this.categories.putIfAbsent(category.getCategoryIdentifier(), category) != null) {
            throw new IllegalArgumentException("Category " + category.getCategoryIdentifier() + " added twice");
        }
    }

    public void addWorkstations(CategoryIdentifier<?> id, EntryStack<?>... stacks) {
        this.workstations.computeIfAbsent(id, key -> new ArrayList<>()).addAll(List.of(stacks));
    }

    public Map<CategoryIdentifier<?>, DisplayCategory<?>> getAll() {
        return this.categories;
    }

    public List<EntryStack<?>> getWorkstations(CategoryIdentifier<?> id) {
        return this.workstations.getOrDefault(id, List.of());
    }
}
