// Stand-in for Minecraft's EntityIndex: the visible entities of a world by UUID.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_5570<T extends class_5568> {
    private final Map<UUID, T> byUuid = new LinkedHashMap<>();

    public void add(T entity) {
        // A duplicate UUID silently keeps the first entity here, while the game logs a warning.
        byUuid.putIfAbsent(entity.method_5667(), entity);
    }

    public void method_31757(T entity) {
        byUuid.remove(entity.method_5667(), entity);
    }

    public T get(UUID uuid) {
        return byUuid.get(uuid);
    }

    // A live view, as the game's: changing the index while walking it fails.
    public Collection<T> all() {
        return Collections.unmodifiableCollection(byUuid.values());
    }
}
