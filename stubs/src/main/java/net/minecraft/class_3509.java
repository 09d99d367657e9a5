// Stand-in for Minecraft's TypeFilterableList: all instances plus lists by class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class class_3509<T> extends java.util.AbstractCollection<T> {
    private final Map<Class<?>, List<T>> field_15636 = new HashMap<>();
    private final List<T> field_15635 = new ArrayList<>();

    public class_3509(Class<T> elementType) {
        this.field_15636.put(elementType, field_15635);
    }

    @Override
    public boolean add(T element) {
        boolean added = false;
        for (Map.Entry<Class<?>, List<T>> entry : field_15636.entrySet()) {
            if (entry.getKey().isInstance(element)) {
                added |= entry.getValue().add(element);
            }
        }
        return added;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = false;
        for (Map.Entry<Class<?>, List<T>> entry : field_15636.entrySet()) {
            if (entry.getKey().isInstance(element)) {
                removed |= entry.getValue().remove(element);
            }
        }
        return removed;
    }

    @Override
    public Iterator<T> iterator() {
        // Iterates a snapshot, so changes during iteration don't throw here; vanilla iterates the
        // live list through an unmodifiable iterator.
        return List.copyOf(field_15635).iterator();
    }

    @Override
    public int size() {
        return field_15635.size();
    }
}
