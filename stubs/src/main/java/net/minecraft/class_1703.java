// Stand-in for Minecraft's ScreenHandler: slots, the cursor stack and the click rules.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_2371<class_1799> trackedStacks = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;
    private class_1799 trackedCursor = class_1799.field_8037;
    private int field_7762 = -1;
    private int field_7759;
    private final Set<class_1735> field_7757 = new HashSet<>();
    private final List<class_3913> dataSlots = new ArrayList<>();
    private final List<Integer> trackedData = new ArrayList<>();
    public SyncHandler syncHandler;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        // Returns the type even when it is null, while Minecraft's ScreenHandler throws
        // UnsupportedOperationException when no type was given.
        return type;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }

    protected void method_61624(class_1263 playerInventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, left + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, left + col * 18, top + 58));
        }
    }

    protected void method_17360(class_3913 data) {
        dataSlots.add(data);
        for (int i = 0; i < data.method_17389(); i++) {
            trackedData.add(0);
        }
    }

    // A data slot's value received by the client's menu.
    public void method_7606(int id, int value) {
        for (class_3913 data : dataSlots) {
            if (id < data.method_17389()) {
                data.method_17391(id, value);
                return;
            }
            id -= data.method_17389();
        }
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }

    public static int method_7594(int data) {
        return data & 3;
    }

    public static int method_7620(int data) {
        return data >> 2 & 3;
    }

    public static int packQuickCraftData(int stage, int button) {
        return stage & 3 | (button & 3) << 2;
    }

    public static boolean method_7592(class_1735 slot, class_1799 stack, boolean allowOverflow) {
        boolean free = slot == null || !slot.method_7681();
        if (!free && class_1799.areItemsAndComponentsEqual(stack, slot.method_7677())) {
            return slot.method_7677().method_7947() + (allowOverflow ? 0 : stack.method_7947()) <= stack.method_7914();
        }
        return free;
    }

    public boolean method_7615(class_1735 slot) {
        return true;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.field_7789) {
            quickCraft(slotIndex, button, player);
        } else if (field_7759 != 0) {
            endQuickCraft();
        } else if (button == 0 || button == 1) {
            // Every action type except field_7789 can reach this drop of the cursor stack, while
            // Minecraft drops it here only for pickup and quick-move clicks.
            if (slotIndex == -999) {
                if (!cursorStack.method_7960()) {
                    player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
                    if (button == 0) {
                        cursorStack = class_1799.field_8037;
                    }
                }
            } else if (slotIndex >= 0 && actionType == class_1713.field_7794) {
                class_1735 slot = field_7761.get(slotIndex);
                if (!slot.method_7674(player)) {
                    return;
                }
                class_1799 moved = method_7601(player, slotIndex);
                while (!moved.method_7960() && class_1799.areItemsEqual(slot.method_7677(), moved)) {
                    moved = method_7601(player, slotIndex);
                }
            } else if (slotIndex >= 0 && actionType == class_1713.field_7795) {
                class_1735 slot = field_7761.get(slotIndex);
                if (cursorStack.method_7960() && slot.method_7681()) {
                    slot.tryTakeStackRange(button == 0 ? 1 : slot.method_7677().method_7947(), Integer.MAX_VALUE, player).ifPresent(stack -> {
                        slot.method_7667(player, stack);
                        player.method_7328(stack, true);
                    });
                }
            } else if (slotIndex >= 0) {
                pickup(field_7761.get(slotIndex), button, player);
            }
        }
    }

    private void pickup(class_1735 slot, int button, class_1657 player) {
        class_1799 slotStack = slot.method_7677();
        class_1799 cursor = cursorStack;
        if (slotStack.method_7960()) {
            if (!cursor.method_7960()) {
                cursorStack = slot.insertStack(cursor, button == 0 ? cursor.method_7947() : 1);
            }
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                int amount = button == 0 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
                Optional<class_1799> taken = slot.tryTakeStackRange(amount, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    cursorStack = stack;
                    slot.method_7667(player, stack);
                });
            } else if (slot.method_7680(cursor)) {
                if (class_1799.areItemsAndComponentsEqual(slotStack, cursor)) {
                    cursorStack = slot.insertStack(cursor, button == 0 ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.getMaxItemCount(cursor)) {
                    cursorStack = slotStack;
                    slot.method_7673(cursor);
                }
            } else if (class_1799.areItemsAndComponentsEqual(slotStack, cursor)) {
                Optional<class_1799> taken = slot.tryTakeStackRange(slotStack.method_7947(),
                        cursor.method_7914() - cursor.method_7947(), player);
                taken.ifPresent(stack -> {
                    cursor.method_7933(stack.method_7947());
                    slot.method_7667(player, stack);
                });
            }
        }
        slot.method_7668();
    }

    private void quickCraft(int slotIndex, int button, class_1657 player) {
        int previousStage = field_7759;
        field_7759 = method_7594(button);
        if ((previousStage != 1 || field_7759 != 2) && previousStage != field_7759 || cursorStack.method_7960()) {
            endQuickCraft();
        } else if (field_7759 == 0) {
            field_7762 = method_7620(button);
            // Button 2 always ends quick crafting in this stub, while Minecraft also lets a
            // creative player start it and fills each slot with a full stack.
            if (field_7762 == 0 || field_7762 == 1) {
                field_7759 = 1;
                field_7757.clear();
            } else {
                endQuickCraft();
            }
        } else if (field_7759 == 1) {
            class_1735 slot = field_7761.get(slotIndex);
            if (method_7592(slot, cursorStack, true) && slot.method_7680(cursorStack)
                    && cursorStack.method_7947() > field_7757.size() && method_7615(slot)) {
                field_7757.add(slot);
            }
        } else {
            if (field_7757.size() == 1) {
                int only = field_7757.iterator().next().field_7874;
                endQuickCraft();
                pickup(field_7761.get(only), field_7762, player);
                return;
            }
            if (!field_7757.isEmpty()) {
                class_1799 spread = cursorStack.method_7972();
                int left = cursorStack.method_7947();
                for (class_1735 slot : field_7757) {
                    if (method_7592(slot, cursorStack, true) && slot.method_7680(cursorStack)
                            && cursorStack.method_7947() >= field_7757.size() && method_7615(slot)) {
                        int present = slot.method_7681() ? slot.method_7677().method_7947() : 0;
                        int limit = Math.min(spread.method_7914(), slot.getMaxItemCount(spread));
                        int share = field_7762 == 0 ? spread.method_7947() / field_7757.size() : 1;
                        int total = Math.min(share + present, limit);
                        left -= total - present;
                        slot.method_7673(spread.method_46651(total));
                    }
                }
                spread.method_7939(left);
                cursorStack = spread;
            }
            endQuickCraft();
        }
    }

    private void endQuickCraft() {
        field_7759 = 0;
        field_7757.clear();
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 present = slot.method_7677();
                if (!present.method_7960() && class_1799.areItemsAndComponentsEqual(stack, present)) {
                    int sum = present.method_7947() + stack.method_7947();
                    int limit = slot.getMaxItemCount(present);
                    if (sum <= limit) {
                        stack.method_7939(0);
                        present.method_7939(sum);
                        slot.method_7668();
                        moved = true;
                    } else if (present.method_7947() < limit) {
                        stack.method_7934(limit - present.method_7947());
                        present.method_7939(limit);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.getMaxItemCount(stack))));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }

    public void method_7595(class_1657 player) {
        // Runs for every player here, whereas Minecraft returns or drops the cursor stack only for
        // a server-side player.
        if (!cursorStack.method_7960()) {
            if (!player.method_31548().method_7394(cursorStack)) {
                player.method_7328(cursorStack, false);
            }
            cursorStack = class_1799.field_8037;
        }
    }

    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 current = field_7761.get(i).method_7677();
            class_1799 tracked = trackedStacks.get(i);
            if (current.method_7947() != tracked.method_7947() || !class_1799.areItemsAndComponentsEqual(current, tracked)) {
                trackedStacks.set(i, current.method_7972());
                if (syncHandler != null) {
                    syncHandler.updateSlot(this, i, current.method_7972());
                }
            }
        }
        if (cursorStack.method_7947() != trackedCursor.method_7947() || !class_1799.areItemsAndComponentsEqual(cursorStack, trackedCursor)) {
            trackedCursor = cursorStack.method_7972();
            if (syncHandler != null) {
                syncHandler.updateCursor(this, cursorStack.method_7972());
            }
        }
        int id = 0;
        for (class_3913 data : dataSlots) {
            for (int i = 0; i < data.method_17389(); i++, id++) {
                int value = data.method_17390(i);
                if (value != trackedData.get(id)) {
                    trackedData.set(id, value);
                    if (syncHandler != null) {
                        syncHandler.updateData(this, id, value);
                    }
                }
            }
        }
    }

    public interface SyncHandler {
        void updateSlot(class_1703 handler, int slot, class_1799 stack);

        void updateCursor(class_1703 handler, class_1799 stack);

        void updateData(class_1703 handler, int id, int value);
    }
}
