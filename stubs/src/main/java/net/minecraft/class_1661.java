// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 hotbar), then the player's feet/legs/chest/head (36-39) and offhand (40).
package net.minecraft;

import java.util.function.Predicate;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    private final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_2371<class_1799> method_67533() {
        return main;
    }

    public int method_67532() {
        return selectedSlot;
    }

    public class_1799 method_7391() {
        return main.get(selectedSlot);
    }

    private static class_1304 equipmentSlot(int slot) {
        for (class_1304 equipmentSlot : class_1304.values()) {
            if (equipmentSlot.inventorySlot() == slot) {
                return equipmentSlot;
            }
        }
        return null;
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public boolean method_5442() {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (!method_5438(slot).method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot < 0 || slot >= method_5439()) {
            return class_1799.field_8037;
        }
        return slot < main.size() ? main.get(slot) : field_7546.method_6118(equipmentSlot(slot));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < main.size()) {
            main.set(slot, stack);
        } else if (slot < method_5439()) {
            field_7546.putEquipment(equipmentSlot(slot), stack);
        }
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            method_5447(slot, class_1799.field_8037);
        }
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5448() {
        for (int slot = 0; slot < method_5439(); slot++) {
            method_5447(slot, class_1799.field_8037);
        }
    }

    /**
     * Does nothing here, while Minecraft's inventory bumps its change count.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player == field_7546 && !player.method_31481();
    }

    // Merges into stacks of the same item and components, then fills empty main slots; true if any was taken.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        // Stacks merge in plain slot order and never into the offhand. Minecraft first tries the
        // selected slot and then the offhand.
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int slot = 0; slot < main.size() && !stack.method_7960(); slot++) {
                class_1799 existing = main.get(slot);
                if (pass == 0 && !existing.method_7960() && class_1799.areItemsAndComponentsEqual(existing, stack)) {
                    int moved = Math.min(stack.method_7947(), existing.method_7914() - existing.method_7947());
                    if (moved > 0) {
                        existing.method_7933(moved);
                        stack.method_7934(moved);
                    }
                } else if (pass == 1 && existing.method_7960()) {
                    main.set(slot, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
                }
            }
        }
        return stack.method_7947() < before;
    }

    // Removes up to maxCount matching items (all of them when negative, none but counted when 0).
    public int method_29280(Predicate<class_1799> shouldRemove, int maxCount, class_1263 craftingInventory) {
        int removed = removeFrom(this, shouldRemove, maxCount, 0);
        return craftingInventory == null ? removed : removeFrom(craftingInventory, shouldRemove, maxCount, removed);
    }

    private static int removeFrom(class_1263 inventory, Predicate<class_1799> shouldRemove, int maxCount, int removed) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960() || !shouldRemove.test(stack)) {
                continue;
            }
            int take = maxCount < 0 ? stack.method_7947() : Math.min(stack.method_7947(), maxCount - removed);
            if (maxCount != 0) {
                inventory.method_5434(slot, take);
            }
            removed += maxCount == 0 ? stack.method_7947() : take;
            if (maxCount > 0 && removed >= maxCount) {
                break;
            }
        }
        return removed;
    }

    void writeTo(class_11372 view) {
        view.method_71463("SelectedItemSlot", selectedSlot);
        for (int slot = 0; slot < main.size(); slot++) {
            if (!main.get(slot).method_7960()) {
                view.method_71468("Inventory." + slot, class_1799.field_24671, main.get(slot));
            }
        }
    }

    void readFrom(class_11368 view) {
        selectedSlot = (int) view.method_71422("SelectedItemSlot", 0);
        for (int slot = 0; slot < main.size(); slot++) {
            main.set(slot, view.method_71426("Inventory." + slot, class_1799.field_24671).orElse(class_1799.field_8037));
        }
    }
}
