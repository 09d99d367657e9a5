// Stand-in for Minecraft's ItemStack: item, count and a data component map.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
    public static final Codec<class_1799> field_24671 = createCodec();

    private final class_1792 item;
    private int count;
    public final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_2248 block) {
        this(block.method_8389(), 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.components = item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(item.components);
    }

    public class_1269 method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        // Reads the item's setting, so a max stack size component on this stack is ignored, unlike
        // Minecraft, which reads that component with a default of 1.
        return method_7960() ? 1 : item.maxCount;
    }

    public boolean method_7946() {
        // Minecraft also treats a damaged stack as not stackable, while this stub checks only the
        // max count.
        return method_7914() > 1;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public static boolean areItemsEqual(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    public void postHit(class_1309 target, class_1309 attacker) {
        method_7909().method_7873(this, target, attacker);
    }

    // Tree form: {"id": item id, "count": n, "components": {id: value, "!id": {} for a removed default}}.
    private static Codec<class_1799> createCodec() {
        return Codec.of(class_1799::encode, class_1799::decode);
    }

    @SuppressWarnings("unchecked")
    private static DataResult<Object> encode(class_1799 stack) {
        if (stack.method_7960()) {
            return DataResult.error(() -> "Item must not be minecraft:air");
        }
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put("id", class_7923.field_41178.method_10221(stack.item).toString());
        tree.put("count", stack.count);
        Map<String, Object> patch = new LinkedHashMap<>();
        for (Map.Entry<class_9331<?>, Object> entry : stack.components.entrySet()) {
            class_9331<Object> type = (class_9331<Object>) entry.getKey();
            if (type.codec() == null || Objects.equals(stack.item.components.get(type), entry.getValue())) {
                continue;
            }
            DataResult<Object> value = type.codec().encode(entry.getValue());
            if (value.isError()) {
                return value;
            }
            patch.put(class_7923.field_49658.method_10221(type).toString(), value.getOrThrow());
        }
        for (class_9331<?> type : stack.item.components.keySet()) {
            if (!stack.components.containsKey(type)) {
                patch.put("!" + class_7923.field_49658.method_10221(type), new LinkedHashMap<>());
            }
        }
        if (!patch.isEmpty()) {
            tree.put("components", patch);
        }
        return DataResult.success(tree);
    }

    @SuppressWarnings("unchecked")
    private static DataResult<class_1799> decode(Object tree) {
        if (!(tree instanceof Map<?, ?> map) || !(map.get("id") instanceof String id)) {
            return DataResult.error(() -> "Not an item stack: " + tree);
        }
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(id));
        if (item == null || item == class_1802.field_8162) {
            return DataResult.error(() -> "Unknown item: " + id);
        }
        // Any number is taken as the count here, while Minecraft's codec requires 1 to 99 and no
        // more than the stack's max size.
        int count = map.get("count") instanceof Number number ? number.intValue() : 1;
        class_1799 stack = new class_1799(item, count);
        if (map.get("components") instanceof Map<?, ?> patch) {
            for (Map.Entry<?, ?> entry : patch.entrySet()) {
                String key = (String) entry.getKey();
                boolean removed = key.startsWith("!");
                class_9331<Object> type = (class_9331<Object>) class_7923.field_49658.method_63535(
                        class_2960.method_60654(removed ? key.substring(1) : key));
                if (type == null) {
                    return DataResult.error(() -> "Unknown component: " + key);
                }
                if (removed) {
                    stack.components.remove(type);
                    continue;
                }
                DataResult<Object> value = type.codec().decode(entry.getValue());
                if (value.isError()) {
                    return DataResult.error(() -> "Bad component " + key + ": " + value.error().get().message());
                }
                stack.components.put(type, value.getOrThrow());
            }
        }
        return DataResult.success(stack);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
