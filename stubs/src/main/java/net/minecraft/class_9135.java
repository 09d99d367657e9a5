// Stand-in for Minecraft's PacketCodecs: the basic stream codecs.
package net.minecraft;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.IntFunction;

public interface class_9135 {
    class_9139<class_9129, Boolean> field_48547 = class_9139.method_56437(class_9129::writeBoolean, class_9129::readBoolean);
    class_9139<class_9129, Integer> field_48550 = class_9139.method_56437(class_9129::writeVarInt, class_9129::readVarInt);
    class_9139<class_9129, Float> field_48552 = class_9139.method_56437(class_9129::writeFloat, class_9129::readFloat);
    class_9139<class_9129, String> field_48554 = class_9139.method_56437(class_9129::method_10814, class_9129::method_19772);

    static <B extends class_9129, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(
            IntFunction<? extends M> factory, class_9139<? super B, K> keys, class_9139<? super B, V> values) {
        return class_9139.method_56437((buf, map) -> {
            buf.writeVarInt(map.size());
            map.forEach((k, v) -> {
                keys.encode(buf, k);
                values.encode(buf, v);
            });
        }, buf -> {
            int size = buf.readVarInt();
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) {
                K k = keys.decode(buf);
                map.put(k, values.decode(buf));
            }
            return map;
        });
    }

    // Sends a registry entry by its id; both sides look it up in the static registry with that key.
    static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> registryKey) {
        // The entry goes as its namespaced id string; Minecraft's codec sends the registry's
        // integer raw id and takes the registry from the buffer's registry manager.
        return class_9139.method_56437((buf, value) -> buf.method_10814(registryOf(registryKey).method_10221(value).toString()),
                buf -> {
                    String id = buf.method_19772();
                    int colon = id.indexOf(':');
                    T value = registryOf(registryKey).method_63535(class_2960.method_60655(id.substring(0, colon), id.substring(colon + 1)));
                    if (value == null) {
                        throw new IllegalArgumentException("Unknown registry entry " + id + " in " + registryKey);
                    }
                    return value;
                });
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2378<T> registryOf(class_5321<? extends class_2378<T>> registryKey) {
        try {
            for (Field field : class_7923.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof class_2378<?> registry
                        && registry.method_46765() == registryKey) {
                    return (class_2378<T>) registry;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No static registry " + registryKey);
    }
}
