// Stand-in for Minecraft's SimpleRegistry: a map-backed registry.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_46765() {
        return key;
    }

    @Override
    public synchronized class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        // This stub has no frozen state, so it takes new entries at any time; Minecraft's
        // SimpleRegistry throws once it is frozen.
        if (byId.containsKey(entryKey.method_29177())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key);
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key);
        }
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(entryKey, value);
        byId.put(entryKey.method_29177(), ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }

    @Override
    public T method_63535(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? null : ref.comp_349();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.method_29177()));
    }

    @Override
    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
