package dev.miveto.menu;

import dev.miveto.block.entity.DivineWorkbenchBlockEntity;
import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModItems;
import dev.miveto.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

import org.jetbrains.annotations.NotNull;

/**
 * Container menu for the Divine Workbench.
 *
 * <p>The workbench has three slot groups:
 *
 * <ul>
 *   <li>Resource slots 0-9 accept only infinite resources.</li>
 *   <li>Output slot 10 displays the virtual God Plate result when the
 *       workbench can craft it. Nothing can be placed into it.</li>
 *   <li>Player inventory slots use the standard container layout.</li>
 * </ul>
 */
public class DivineWorkbenchMenu extends class_1703 {
    /**
     * Ten slots in a 5 by 2 grid; the output index follows them directly, so it is 10.
     */
    public static final int RESOURCE_SLOT_COUNT = 10;
    public static final int OUTPUT_SLOT = RESOURCE_SLOT_COUNT;

    private final DivineWorkbenchBlockEntity workbench;
    private final class_1263 container;

    public DivineWorkbenchMenu(int containerId, class_1661 playerInventory, DivineWorkbenchBlockEntity workbench) {
        super(ModMenuTypes.DIVINE_WORKBENCH, containerId);
        this.workbench = workbench;
        // The workbench itself is the container behind the resource slots.
        this.container = workbench;

        addResourceSlots();
        addOutputSlot();
        // Player slots are added last, so they start at index 11 (OUTPUT_SLOT + 1), which
        // quick-move relies on.
        method_61624(playerInventory, 8, 84);
    }

    /**
     * Constructor taking the block position, which is resolved against the
     * player's level to find the workbench. Falls back to an empty container
     * when no workbench is there.
     */
    public DivineWorkbenchMenu(int containerId, class_1661 playerInventory, class_2338 pos) {
        super(ModMenuTypes.DIVINE_WORKBENCH, containerId);
        class_2586 blockEntity = playerInventory.field_7546.method_37908().method_8321(pos);
        if (blockEntity instanceof DivineWorkbenchBlockEntity divineWorkbench) {
            this.workbench = divineWorkbench;
            this.container = divineWorkbench;
        } else {
            this.workbench = null;
            // Without a workbench, a fresh ten-slot container keeps the slot layout intact and the
            // output stays empty.
            this.container = new class_1277(RESOURCE_SLOT_COUNT);
        }

        addResourceSlots();
        addOutputSlot();
        method_61624(playerInventory, 8, 84);
    }

    private void addResourceSlots() {
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 5; col++) {
                // Slots fill row by row: row 1, column 2 is slot 7, drawn at x 71, y 38.
                int slot = col + row * 5;
                this.method_7621(new DivineResourceSlot(container, slot, 35 + col * 18, 20 + row * 18));
            }
        }
    }

    private void addOutputSlot() {
        // Backed by its own one-slot container, not the workbench; its content is worked out on
        // each read.
        this.method_7621(new DivineOutputSlot(143, 29));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // A missing workbench never closes the menu.
        return workbench == null || workbench.method_5443(player);
    }

    @Override
    public @NotNull class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        // An index outside the slot list returns an empty stack instead of throwing.
        if (index < 0 || index >= this.field_7761.size()) {
            return result;
        }

        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return result;
        }

        if (index == OUTPUT_SLOT) {
            // Clicking the output returns the crafted God Plate if the
            // current workbench state is valid.
            if (workbench == null || !workbench.canCraftGodPlate()) {
                return class_1799.field_8037;
            }

            // A false result from craftGodPlate yields an empty stack, so nothing is reported as
            // moved.
            result = new class_1799(ModItems.GOD_PLATE, 1);
            if (!workbench.craftGodPlate(player)) {
                return class_1799.field_8037;
            }

            return result;
        }

        // Player inventory slots move into the resource slots; resource
        // slots move back into the player inventory. Nothing moves into the
        // output slot.
        if (index > OUTPUT_SLOT) {
            class_1799 source = slot.method_7677();
            result = source.method_7972();
            // The end bound is exclusive, so OUTPUT_SLOT limits the target to resource slots 0 to
            // 9.
            if (!this.method_7616(source, 0, OUTPUT_SLOT, false)) {
                return class_1799.field_8037;
            }
            // An emptied source is cleared; otherwise the slot is marked changed so a partial move
            // is kept.
            if (source.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        } else {
            class_1799 source = slot.method_7677();
            result = source.method_7972();
            // Searches the player slots from the last one backwards.
            if (!this.method_7616(source, OUTPUT_SLOT + 1, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
            if (source.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return result;
    }

    private static class DivineResourceSlot extends class_1735 {
        public DivineResourceSlot(class_1263 container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Only infinite resources, one item per slot.
            return InfiniteResourceHelper.isInfinite(stack);
        }

        @Override
        public int method_7675() {
            return 1;
        }
    }

    /**
     * Not static, so it can read the enclosing menu's workbench.
     */
    private class DivineOutputSlot extends class_1735 {
        public DivineOutputSlot(int x, int y) {
            super(new class_1277(1), 0, x, y);
        }

        @Override
        public @NotNull class_1799 method_7677() {
            // No stack is stored; the plate shows only while the workbench can craft it.
            if (workbench == null || !workbench.canCraftGodPlate()) {
                return class_1799.field_8037;
            }
            return new class_1799(ModItems.GOD_PLATE, 1);
        }

        @Override
        public boolean method_7681() {
            return workbench != null && workbench.canCraftGodPlate();
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Nothing can be placed into the output.
            return false;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            return workbench != null && workbench.canCraftGodPlate();
        }

        @Override
        public @NotNull class_1799 method_7671(int amount) {
            // Any positive amount yields a single plate; the ingredients are used up when it is
            // taken.
            if (workbench == null || !workbench.canCraftGodPlate() || amount <= 0) {
                return class_1799.field_8037;
            }
            return new class_1799(ModItems.GOD_PLATE, 1);
        }

        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            // The taken stack is the plate, so a non-empty take only uses up the ten ingredients.
            if (workbench != null && !stack.method_7960()) {
                workbench.consumeGodIngredients();
            }
            super.method_7667(player, stack);
        }
    }
}
