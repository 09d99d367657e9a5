/*
 * Menu for the resource machine: slot 0 takes one allowed resource, slot 1 is take-only output,
 * and the player inventory starts at index 2. Both public constructors feed a private one with
 * either the machine's live data or a fresh eight-value holder, which is registered for syncing.
 * Progress and production time are each stored as a double split over four 16-bit values and
 * rebuilt on every read. Shift-clicking moves input or output into the player inventory, and
 * allowed resources from the inventory into the input slot.
 */
package dev.miveto.menu;

import dev.miveto.block.entity.InfiniteResourceMachineBlockEntity;
import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModMenuTypes;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.NotNull;

/**
 * Container menu for the Infinite Resource Machine.
 */
public class InfiniteResourceMachineMenu extends class_1703 {
    /**
     * These serve as both menu slot indices and machine container indices, because both slots are
     * built on the machine with these numbers; player slots begin at 2.
     */
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    private final InfiniteResourceMachineBlockEntity machine;
    /**
     * Eight values: 0-3 hold the progress bits and 4-7 the production time bits, lowest 16 bits
     * first.
     */
    private final class_3913 data;

    public InfiniteResourceMachineMenu(int containerId, class_1661 playerInventory, class_2338 pos) {
        // Throws IllegalStateException when no machine is at the position, unlike the workbench
        // menu, which falls back. The client's menu receives the machine's numbers into its own
        // data slots.
        this(containerId, playerInventory, getMachine(playerInventory, pos), new class_3919(8));
    }

    public InfiniteResourceMachineMenu(int containerId, class_1661 playerInventory, InfiniteResourceMachineBlockEntity machine) {
        // On this path the menu shares the machine's own data object, so reads see its current
        // values.
        this(containerId, playerInventory, machine, machine.data);
    }

    private InfiniteResourceMachineMenu(int containerId, class_1661 playerInventory, InfiniteResourceMachineBlockEntity machine, class_3913 data) {
        super(ModMenuTypes.INFINITE_RESOURCE_MACHINE, containerId);
        this.machine = machine;
        this.data = data;
        method_17360(data);

        // Input accepts only what isAllowedResource approves and holds at most one item.
        this.method_7621(new class_1735(machine, INPUT_SLOT, 44, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return InfiniteResourceHelper.isAllowedResource(stack);
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });

        // Output can be taken from but never filled by placing.
        this.method_7621(new class_1735(machine, OUTPUT_SLOT, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 player) {
                return true;
            }
        });

        method_61624(playerInventory, 8, 84);
    }

    private static InfiniteResourceMachineBlockEntity getMachine(class_1661 inventory, class_2338 pos) {
        if (inventory.field_7546.method_37908().method_8321(pos) instanceof InfiniteResourceMachineBlockEntity machine) {
            return machine;
        }
        throw new IllegalStateException("Infinite Resource Machine not found at " + pos);
    }

    public InfiniteResourceMachineBlockEntity getMachine() {
        return machine;
    }

    /**
     * Both values are read from the data slots on every call, not cached: on the server they are
     * the machine's, on the client the copies the menu sync delivered.
     */
    public double getProgress() {
        return readDouble(0);
    }

    public double getProductionTime() {
        return readDouble(4);
    }

    private double readDouble(int first) {
        long bits = 0L;
        for (int i = 0; i < 4; i++) {
            // The cast to long comes before the shift; as int, shifts of 32 and 48 would wrap and
            // lose the top half. Example: values 0,0,0,0x3FF0 give bits 0x3FF0000000000000, which
            // is 1.0.
            bits |= (long) (data.method_17390(first + i) & 0xFFFF) << 16 * i;
        }
        return Double.longBitsToDouble(bits);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return machine.method_5443(player);
    }

    @Override
    public @NotNull class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 source = slot.method_7677();
        class_1799 result = source.method_7972();

        // Output and input both move into the player slots, which are filled from the end of the
        // range; the take hook then runs with whatever is left in the source.
        if (index == OUTPUT_SLOT) {
            if (!this.method_7616(source, 2, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, source);
        } else if (index == INPUT_SLOT) {
            if (!this.method_7616(source, 2, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, source);
        } else {
            // Player stacks that the input would refuse stop here, so nothing moves.
            if (!InfiniteResourceHelper.isAllowedResource(source)) {
                return class_1799.field_8037;
            }
            if (!this.method_7616(source, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, source);
        }

        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
    }
}
