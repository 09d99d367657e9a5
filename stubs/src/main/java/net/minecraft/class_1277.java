// Stand-in for Minecraft's SimpleInventory.
package net.minecraft;

public class class_1277 implements class_1263 {
    public final class_2371<class_1799> heldStacks;

    public class_1277(int size) {
        this.heldStacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return heldStacks.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : heldStacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < heldStacks.size() ? heldStacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            heldStacks.set(slot, class_1799.field_8037);
        }
        method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        heldStacks.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        heldStacks.set(slot, stack);
        method_5431();
    }

    /**
     * This does nothing in this stub, unlike the game's simple inventory, which notifies its
     * registered listeners of the change.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        heldStacks.clear();
        method_5431();
    }
}
