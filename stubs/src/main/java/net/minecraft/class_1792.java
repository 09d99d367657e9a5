// Stand-in for Minecraft's Item and its Settings (class_1793).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class class_1792 {
    public static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    public final class_5321<class_1792> registryKey;
    public final Map<class_9331<?>, Object> components;
    public final int maxCount;
    public final class_1304 equipSlot;
    public final float attackDamage;
    public final int armor;

    public class_1792(class_1793 settings) {
        this.registryKey = Objects.requireNonNull(settings.registryKey, "Item id not set");
        this.components = new LinkedHashMap<>(settings.components);
        this.maxCount = settings.maxCount;
        this.equipSlot = settings.equipSlot;
        this.attackDamage = settings.attackDamage;
        this.armor = settings.armor;
    }

    // Use of the held item on a block, after the block's own use passed.
    public class_1269 useOnBlock(class_1657 user, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (equipSlot == null) {
            return class_1269.field_5811;
        }
        class_1799 held = user.method_5998(hand);
        class_1799 worn = user.method_6118(equipSlot);
        user.method_5673(equipSlot, held.method_7972());
        user.method_6122(hand, worn.method_7972());
        return class_1269.field_5812;
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    public boolean method_7886(class_1799 stack) {
        // Always false here, while Minecraft's Item gives a glint to enchanted stacks.
        return false;
    }

    /**
     * Always 0 here, while Minecraft takes the use time from a consumable component when the stack
     * has one.
     */
    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        return registryKey.method_29177().toString();
    }

    public static class class_1793 {
        public class_5321<class_1792> registryKey;
        public final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        public int maxCount = 64;
        public class_1304 equipSlot;
        public float attackDamage;
        public int armor;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.registryKey = key;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /**
         * Speed is ignored and no durability, tool component or attribute modifiers are set,
         * unlike Minecraft, which applies all of these from the material.
         */
        public class_1793 method_66333(class_9886 material, float damage, float speed) {
            this.maxCount = 1;
            this.attackDamage = damage + material.attackDamageBonus();
            return this;
        }

        public class_1793 method_66332(class_1741 material, class_8051 type) {
            this.maxCount = 1;
            this.armor = material.defense().getOrDefault(type, 0);
            if (type == class_8051.field_41934) {
                this.equipSlot = class_1304.field_6169;
            } else if (type == class_8051.field_41935) {
                this.equipSlot = class_1304.field_6174;
            } else if (type == class_8051.field_41936) {
                this.equipSlot = class_1304.field_6172;
            } else {
                this.equipSlot = class_1304.field_6166;
            }
            return this;
        }
    }
}
