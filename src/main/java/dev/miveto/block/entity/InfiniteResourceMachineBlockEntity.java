/*
 * Turns a single allowed resource into a growing run of copies until the input itself becomes
 * infinite. Each call to tick adds 0.05 to progress, and each time progress reaches productionTime
 * it adds one item to output and halves productionTime; once that falls to MIN_PRODUCTION_TIME or
 * below, the input is marked infinite and output is replaced with an infinite stack of the same
 * item. The two container slots map to input (0) and output (1); setInput and clearInput reset the
 * timers, and each change is followed by method_5431. The data object exposes progress and
 * productionTime to the menu in 16-bit pieces, and the save/load pair stores all four fields.
 */
package dev.miveto.block.entity;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.menu.InfiniteResourceMachineMenu;
import dev.miveto.registry.ModBlockEntities;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3913;

import org.jetbrains.annotations.NotNull;

public class InfiniteResourceMachineBlockEntity extends class_2586 implements class_1263, class_3908 {
    /**
     * Floor for productionTime: starting at 2.0 and halving once per item, it takes 65 items to
     * reach it, since after 64 halvings the value is about 1.08e-19, still above, and after 65 it
     * is about 5.4e-20.
     */
    private static final double MIN_PRODUCTION_TIME = 1.0E-19d;

    /**
     * setInput always stores input with a count of 1.
     */
    private class_1799 input = class_1799.field_8037;
    private class_1799 output = class_1799.field_8037;
    /**
     * progress climbs by 0.05 per tick toward productionTime; the two return to 0.0 and 2.0
     * whenever the input is emptied or replaced.
     */
    private double progress;
    private double productionTime = 2.0d;

    /**
     * The menu's numbers for the client's screen: progress (0-3) and productionTime (4-7), each
     * double as four 16-bit parts, the width a synced data slot carries.
     */
    public final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            // Index 0-3 selects progress and 4-7 productionTime, and index % 4 picks which 16-bit
            // part of the raw bits to shift down; for example, index 5 shifts productionTime's
            // bits right by 16 and keeps bits 16-31.
            return (int) (Double.doubleToLongBits(index < 4 ? progress : productionTime) >>> 16 * (index % 4)) & 0xFFFF;
        }

        @Override
        public void method_17391(int index, int value) {
        }

        @Override
        public int method_17389() {
            return 8;
        }
    };

    public InfiniteResourceMachineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.INFINITE_RESOURCE_MACHINE, pos, state);
    }

    /**
     * The class itself does not implement ExtendedScreenHandlerFactory, so an anonymous one is
     * built here that sends field_11867 as opening data and builds the menu around this block
     * entity.
     */
    public void openMenu(class_1657 player) {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }
        player.method_17355(new ExtendedScreenHandlerFactory<>() {
            @Override
            public class_2338 getScreenOpeningData(class_3222 player) {
                return field_11867;
            }

            @Override
            public @NotNull class_2561 method_5476() {
                return InfiniteResourceMachineBlockEntity.this.method_5476();
            }

            @Override
            public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
                return new InfiniteResourceMachineMenu(containerId, inventory, InfiniteResourceMachineBlockEntity.this);
            }
        });
    }

    public void tick() {
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }

        // An empty input resets the timers on every tick, so removing the item loses all progress.
        if (input.method_7960()) {
            progress = 0.0d;
            productionTime = 2.0d;
            return;
        }

        // An input that is not an allowed resource is cleared, which also resets the timers.
        if (!InfiniteResourceHelper.isAllowedResource(input)) {
            clearInput();
            return;
        }

        // An input that is already infinite skips timing and rewrites output as an infinite stack
        // on every tick, replacing whatever was there.
        if (InfiniteResourceHelper.isInfinite(input)) {
            output = InfiniteResourceHelper.createInfinite(input.method_7909());
            progress = 0.0d;
            method_5431();
            return;
        }

        // At 0.05 per tick the first item takes about 40 ticks at productionTime 2.0, the next
        // about 20, then 10, and so on; once productionTime drops below 0.05, one item is made
        // every tick.
        progress += 0.05d;
        if (progress < productionTime) {
            return;
        }

        // Each produced item halves the time for the next; once it is small enough the input turns infinite.
        if (productionTime > MIN_PRODUCTION_TIME) {
            produceOne();
            // Subtracting instead of zeroing carries any overshoot over to the next item.
            progress -= productionTime;
            productionTime /= 2.0d;
            // The halving that crosses the floor converts the input in the same tick that made the
            // last finite item, and output is then overwritten with an infinite stack, replacing
            // the finite items collected there.
            if (productionTime <= MIN_PRODUCTION_TIME) {
                InfiniteResourceHelper.makeInfinite(input);
                output = InfiniteResourceHelper.createInfinite(input.method_7909());
                progress = 0.0d;
            }
            method_5431();
            return;
        }

        // Reached only when productionTime is already at or below the floor on entry, for example
        // a value restored by method_11014; the input is converted without producing an item.
        InfiniteResourceHelper.makeInfinite(input);
        output = InfiniteResourceHelper.createInfinite(input.method_7909());
        progress = 0.0d;
        method_5431();
    }

    private void produceOne() {
        // An empty output starts a new stack of the input's item.
        if (output.method_7960()) {
            output = new class_1799(input.method_7909());
            return;
        }

        // Otherwise an item is added only if output holds the same item, is not infinite and is
        // below its method_7914 limit; in any other case the produced item is not kept.
        if (output.method_7909() == input.method_7909()
                && !InfiniteResourceHelper.isInfinite(output)
                && output.method_7947() < output.method_7914()) {
            output.method_7933(1);
        }
    }

    /**
     * Returns the live stack rather than a copy, so changes made by the caller act on the machine
     * directly.
     */
    public class_1799 getInput() {
        return input;
    }

    public class_1799 getOutput() {
        return output;
    }

    public void setInput(class_1799 stack) {
        if (stack.method_7960()) {
            input = class_1799.field_8037;
            progress = 0.0d;
            productionTime = 2.0d;
            method_5431();
            return;
        }

        // Items outside the allowed set are ignored, and the current input and timers stay as they
        // are.
        if (!InfiniteResourceHelper.isAllowedResource(stack)) {
            return;
        }

        // A new stack is built from the item alone, the infinite mark is reapplied with
        // makeInfinite, and the count is set to 1 whatever the caller passed, so 64 in gives 1
        // stored.
        input = new class_1799(stack.method_7909());
        if (InfiniteResourceHelper.isInfinite(stack)) {
            InfiniteResourceHelper.makeInfinite(input);
        }
        input.method_7939(1);
        progress = 0.0d;
        productionTime = 2.0d;
        method_5431();
    }

    public void clearInput() {
        input = class_1799.field_8037;
        progress = 0.0d;
        productionTime = 2.0d;
        method_5431();
    }

    public double getProgress() {
        return progress;
    }

    public double getProductionTime() {
        return productionTime;
    }

    @Override
    protected void method_11007(class_11372 valueOutput) {
        super.method_11007(valueOutput);
        // Input and Output are written only when non-empty, while Progress and ProductionTime are
        // always written.
        if (!input.method_7960()) {
            valueOutput.method_71468("Input", class_1799.field_24671, input);
        }
        if (!output.method_7960()) {
            valueOutput.method_71468("Output", class_1799.field_24671, output);
        }
        valueOutput.method_71463("Progress", progress);
        valueOutput.method_71463("ProductionTime", productionTime);
    }

    @Override
    protected void method_11014(class_11368 valueInput) {
        super.method_11014(valueInput);
        input = valueInput.method_71426("Input", class_1799.field_24671).orElse(class_1799.field_8037);
        output = valueInput.method_71426("Output", class_1799.field_24671).orElse(class_1799.field_8037);
        // Missing keys fall back to 0.0 and 2.0, the same starting timer values that setInput and
        // clearInput use.
        progress = valueInput.method_71422("Progress", 0.0d);
        productionTime = valueInput.method_71422("ProductionTime", 2.0d);
    }

    @Override
    public @NotNull class_2561 method_5476() {
        return class_2561.method_43471("container.miveto.infinite_resource_machine");
    }

    @Override
    public int method_5439() {
        return 2;
    }

    @Override
    public boolean method_5442() {
        return input.method_7960() && output.method_7960();
    }

    /**
     * Returns the live input and output stacks; any other index reads as field_8037.
     */
    @Override
    public @NotNull class_1799 method_5438(int slot) {
        return switch (slot) {
            case 0 -> input;
            case 1 -> output;
            default -> class_1799.field_8037;
        };
    }

    @Override
    public @NotNull class_1799 method_5434(int slot, int amount) {
        if (slot == 0) {
            if (input.method_7960()) {
                return class_1799.field_8037;
            }
            // Taking from an infinite input returns a copy and leaves the slot unchanged, so the
            // machine keeps producing from it.
            if (InfiniteResourceHelper.isInfinite(input)) {
                return input.method_7972();
            }
            class_1799 result = input.method_7971(amount);
            if (input.method_7960()) {
                input = class_1799.field_8037;
            }
            method_5431();
            return result;
        }

        // Same rules as slot 0: an infinite output only hands out copies, and a finite one is
        // split with method_7971 and reset to field_8037 once it runs out.
        if (slot == 1) {
            if (output.method_7960()) {
                return class_1799.field_8037;
            }
            if (InfiniteResourceHelper.isInfinite(output)) {
                return output.method_7972();
            }
            class_1799 result = output.method_7971(amount);
            if (output.method_7960()) {
                output = class_1799.field_8037;
            }
            method_5431();
            return result;
        }

        return class_1799.field_8037;
    }

    @Override
    public @NotNull class_1799 method_5441(int slot) {
        if (slot == 0) {
            if (InfiniteResourceHelper.isInfinite(input)) {
                return input.method_7972();
            }
            // A finite input is handed over whole without resetting the timers; tick's empty-input
            // check resets them the next time it runs.
            class_1799 result = input;
            input = class_1799.field_8037;
            method_5431();
            return result;
        }

        if (slot == 1) {
            if (InfiniteResourceHelper.isInfinite(output)) {
                return output.method_7972();
            }
            class_1799 result = output;
            output = class_1799.field_8037;
            method_5431();
            return result;
        }

        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 0) {
            setInput(stack);
            return;
        }
        if (slot == 1) {
            // Output takes a copy of any stack without the allowed-resource check, unlike slot 0,
            // which goes through setInput.
            output = stack.method_7972();
            method_5431();
        }
    }

    @Override
    public void method_5448() {
        input = class_1799.field_8037;
        output = class_1799.field_8037;
        progress = 0.0d;
        productionTime = 2.0d;
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Same reach rule as the workbench: this must still be the block entity at field_11867,
        // and method_5649 to the block centre must be at most 64.0.
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5649(
                field_11867.method_10263() + 0.5,
                field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5
        ) <= 64.0;
    }

    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new InfiniteResourceMachineMenu(containerId, playerInventory, this);
    }
}
