// Stand-in for Minecraft's Slot: one inventory index shown in a screen handler.
package net.minecraft;

import java.util.Optional;

public class class_1735 {
    public final class_1263 field_7871;
    public final int index;
    public final int field_7873;
    public final int field_7872;
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        method_53512(stack);
    }

    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public int method_7675() {
        return field_7871.getMaxCountPerStack();
    }

    public int getMaxItemCount(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(index, amount);
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public Optional<class_1799> tryTakeStackRange(int min, int max, class_1657 player) {
        if (!method_7674(player)) {
            return Optional.empty();
        }
        class_1799 taken = method_7671(Math.min(min, max));
        if (taken.method_7960()) {
            return Optional.empty();
        }
        if (method_7677().method_7960()) {
            method_7673(class_1799.field_8037);
        }
        return Optional.of(taken);
    }

    public class_1799 insertStack(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 current = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), getMaxItemCount(stack) - current.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (current.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.areItemsAndComponentsEqual(current, stack)) {
            stack.method_7934(moved);
            current.method_7933(moved);
            method_7673(current);
        }
        return stack;
    }
}
