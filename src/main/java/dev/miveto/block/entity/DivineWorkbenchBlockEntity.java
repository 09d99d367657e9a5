/*
 * Holds ten item slots that must be filled with infinite stacks of every allowed resource, one
 * each, before they can be traded for a single GOD_PLATE. The slots live in one fixed-size list
 * that the container methods, hasValidIngredients and the save/load pair all index from 0 to
 * SLOT_COUNT - 1, and each change to the slots is followed by method_5431. openMenu passes this
 * object itself as the menu factory, createMenu wraps it in a DivineWorkbenchMenu, and
 * getScreenOpeningData sends the block position along. craftGodPlate first calls
 * hasValidIngredients, then empties all slots before handing out the result.
 */
package dev.miveto.block.entity;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.menu.DivineWorkbenchMenu;
import dev.miveto.registry.ModBlockEntities;
import dev.miveto.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.jetbrains.annotations.NotNull;

public class DivineWorkbenchBlockEntity extends class_2586 implements class_1263, class_3908, ExtendedScreenHandlerFactory<class_2338> {
    /**
     * Must equal the size of InfiniteResourceHelper.getAllowedResources(), otherwise
     * hasValidIngredients always returns false.
     */
    public static final int SLOT_COUNT = 10;

    /**
     * Fixed at SLOT_COUNT entries, each starting as field_8037; entries are only replaced with
     * set, never added or removed.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(SLOT_COUNT, class_1799.field_8037);

    public DivineWorkbenchBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DIVINE_WORKBENCH, pos, state);
    }

    @Override
    public @NotNull class_2561 method_5476() {
        return class_2561.method_43471("container.miveto.divine_workbench");
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new DivineWorkbenchMenu(containerId, playerInventory, this);
    }

    /**
     * Does nothing when there is no level or when field_11863.method_8608() is true, and only a
     * class_3222 player gets the menu, with this object as its factory.
     */
    public void openMenu(class_1657 player) {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_17355(this);
        }
    }

    // Every slot must hold a distinct infinite stack, together covering all allowed resources.
    public boolean hasValidIngredients() {
        List<class_1792> required = InfiniteResourceHelper.getAllowedResources();
        if (required.size() != SLOT_COUNT) {
            return false;
        }

        // found[i] records that required entry i has been seen; a second stack of the same item
        // hits found[index] and fails, so ten passing slots over ten entries means each allowed
        // item appears exactly once.
        boolean[] found = new boolean[required.size()];
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            class_1799 stack = method_5438(slot);
            if (stack.method_7960() || !InfiniteResourceHelper.isInfinite(stack)) {
                return false;
            }

            // indexOf matches the stack's item (method_7909) against the list; an infinite stack
            // of an item outside the list gives -1 and fails.
            int index = required.indexOf(stack.method_7909());
            if (index < 0 || found[index]) {
                return false;
            }

            found[index] = true;
        }

        // Confirms every required entry was marked before reporting success.
        for (boolean value : found) {
            if (!value) {
                return false;
            }
        }

        return true;
    }

    public boolean canCraftGodPlate() {
        return hasValidIngredients();
    }

    /**
     * Returns false without touching anything when the ingredients don't pass; on success all ten
     * slots are emptied, not reduced by one, and one GOD_PLATE goes to the player.
     */
    public boolean craftGodPlate(class_1657 player) {
        if (!canCraftGodPlate()) {
            return false;
        }

        // Rechecks that each slot holds a non-empty infinite stack before anything is cleared.
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            class_1799 stack = method_5438(slot);
            if (stack.method_7960() || !InfiniteResourceHelper.isInfinite(stack)) {
                return false;
            }
        }

        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            items.set(slot, class_1799.field_8037);
        }
        method_5431();

        class_1799 result = new class_1799(ModItems.GOD_PLATE, 1);
        // If method_7394 on the player's inventory (method_31548) returns false, the plate is
        // passed to method_7328 instead.
        if (!player.method_31548().method_7394(result)) {
            player.method_7328(result, false);
        }
        return true;
    }

    @Override
    public class_2338 getScreenOpeningData(class_3222 player) {
        return field_11867;
    }

    @Override
    public int method_5439() {
        return SLOT_COUNT;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public @NotNull class_1799 method_5438(int slot) {
        // Out-of-range slots read as field_8037 rather than throwing.
        if (slot < 0 || slot >= SLOT_COUNT) {
            return class_1799.field_8037;
        }
        return items.get(slot);
    }

    @Override
    public @NotNull class_1799 method_5434(int slot, int amount) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return class_1799.field_8037;
        }

        class_1799 stack = items.get(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }

        // Infinite stacks are never depleted; hand out a copy instead.
        if (InfiniteResourceHelper.isInfinite(stack)) {
            return stack.method_7972();
        }

        // Finite stacks are split with method_7971, and a slot left empty is reset to field_8037
        // before method_5431 is called.
        class_1799 result = stack.method_7971(amount);
        if (stack.method_7960()) {
            items.set(slot, class_1799.field_8037);
        }
        method_5431();
        return result;
    }

    @Override
    public @NotNull class_1799 method_5441(int slot) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return class_1799.field_8037;
        }

        class_1799 stack = items.get(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }

        // As in method_5434, an infinite stack stays in its slot and only a copy leaves.
        if (InfiniteResourceHelper.isInfinite(stack)) {
            return stack.method_7972();
        }

        // A finite stack is handed over whole and the slot is emptied.
        items.set(slot, class_1799.field_8037);
        method_5431();
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return;
        }

        // A non-empty stack of an item outside the allowed set is ignored and the slot keeps its
        // old contents; an empty stack is always accepted, which is how a slot gets cleared.
        if (!stack.method_7960() && !InfiniteResourceHelper.isAllowedResource(stack)) {
            return;
        }

        items.set(slot, stack);
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Usable only while this object is still the block entity at its position and the player's
        // method_5649 value to the block centre (+0.5 on each axis) is at most 64.0.
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5649(
                field_11867.method_10263() + 0.5,
                field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5
        ) <= 64.0;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            items.set(i, class_1799.field_8037);
        }
        method_5431();
    }

    public boolean isInfiniteResourceSlot(int slot) {
        return InfiniteResourceHelper.isInfinite(method_5438(slot));
    }
    /**
     * Clears only the slots holding infinite stacks; finite or empty slots are left as they are.
     */
    public void consumeGodIngredients() {
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            class_1799 stack = method_5438(slot);
            if (InfiniteResourceHelper.isInfinite(stack)) {
                items.set(slot, class_1799.field_8037);
            }
        }
        method_5431();
    }

    @Override
    protected void method_11007(class_11372 valueOutput) {
        super.method_11007(valueOutput);
        // Each non-empty slot is written under its own key, Item0 to Item9; empty slots are left
        // out.
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            class_1799 stack = items.get(slot);
            if (!stack.method_7960()) {
                valueOutput.method_71468("Item" + slot, class_1799.field_24671, stack);
            }
        }
    }

    @Override
    protected void method_11014(class_11368 valueInput) {
        super.method_11014(valueInput);
        // Every slot is overwritten, and a missing key becomes field_8037, so slots that were
        // empty when saved load empty.
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            items.set(slot, valueInput.method_71426("Item" + slot, class_1799.field_24671).orElse(class_1799.field_8037));
        }
    }
}
