// Stand-in for Minecraft's Registry: entries by id and key with reverse lookup and entry references.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> {
    class_5321<? extends class_2378<T>> method_46765();

    class_2960 method_10221(T value);

    T method_63535(class_2960 id);

    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

    Set<class_2960> method_10235();

    /** Host plumbing: adds an entry and returns its reference. */
    class_6880.class_6883<T> add(class_5321<T> key, T value);

    default class_6880.class_6883<T> method_46747(class_5321<T> key) {
        return method_46746(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_46765() + ": " + key));
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return method_39197(registry, class_5321.method_29179(registry.method_46765(), id), value);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key, value);
        return value;
    }
}
