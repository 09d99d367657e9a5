// Stand-in for Minecraft's DynamicRegistryManager: the data-driven registries of one server, plus the static ones.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /** A manager holding the vanilla damage types and enchantments the mod uses, other dynamic registries empty. */
    public class_5455() {
        // Only damage types and silk touch are filled in here; in the game every dynamic registry
        // is loaded from data packs with all its vanilla entries.
        for (class_5321<?> key : new class_5321<?>[] {class_7924.field_41236, class_7924.field_41239, class_7924.field_41245,
                class_7924.field_41224, class_7924.field_41265, class_7924.DAMAGE_TYPE}) {
            registries.put(key, new class_2370<>(castKey(key)));
        }
        class_2378<class_8110> damageTypes = method_30530(class_7924.DAMAGE_TYPE);
        for (class_5321<class_8110> type : class_8111.ALL) {
            damageTypes.add(type, new class_8110(type.method_29177().method_12832()));
        }
        method_30530(class_7924.field_41265).add(class_1893.field_9099,
                new class_1887(class_2561.method_43471("enchantment.minecraft.silk_touch"), 1));
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<class_2378<T>> castKey(class_5321<?> key) {
        return (class_5321<class_2378<T>>) key;
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) {
            registry = class_7923.BY_KEY.get(key);
        }
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (class_2378<E>) registry;
    }
}
