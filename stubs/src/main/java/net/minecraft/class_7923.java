// Stand-in for Minecraft's static Registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_7923 {
    /** Host plumbing: every static registry by its key. */
    public static final Map<class_5321<?>, class_2378<?>> BY_KEY = new LinkedHashMap<>();

    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_2248> field_41175 = create(class_7924.BLOCK);
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.ENTITY_TYPE);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.BLOCK_ENTITY_TYPE);
    public static final class_2378<class_3917<?>> field_41187 = create(class_7924.MENU);
    public static final class_2378<class_3414> field_41172 = create(class_7924.SOUND_EVENT);
    public static final class_2378<class_1761> field_44687 = create(class_7924.ITEM_GROUP);
    public static final class_2378<class_9331<?>> field_49658 = create(class_7924.DATA_COMPONENT_TYPE);
    public static final class_2378<class_3031<?>> field_41144 = create(class_7924.FEATURE);
    public static final class_2378<class_1291> STATUS_EFFECT = create(class_7924.STATUS_EFFECT);
    public static final class_2378<class_1320> ATTRIBUTE = create(class_7924.ATTRIBUTE);

    static {
        // vanilla entries the mod reads register themselves when their holder classes load
        for (Class<?> holder : new Class<?>[] {class_3417.class, class_1294.class, class_5134.class, class_9334.class, class_2246.class, class_1802.class}) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        // Registries start empty, with no bootstrap step as in Minecraft's Registries; vanilla
        // entries come from the holder classes loaded in the static block.
        class_2378<T> registry = new class_2370<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }
}
