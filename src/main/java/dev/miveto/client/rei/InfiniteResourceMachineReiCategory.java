/*
 * Tells REI how to draw one Infinite Resource Machine conversion. ID is the key that
 * InfiniteResourceMachineReiDisplay returns. The title comes from a translation key, and the icon
 * is built straight from the machine block's item rather than from a stack. setupDisplay places an
 * input slot, an arrow and an output slot in a single row, all relative to the center of the
 * bounds, inside a panel 70 pixels tall.
 */
package dev.miveto.client.rei;

import dev.miveto.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * REI category for the Infinite Resource Machine.
 */
@Environment(EnvType.CLIENT)
public class InfiniteResourceMachineReiCategory implements DisplayCategory<BasicDisplay> {
    public static final CategoryIdentifier<BasicDisplay> ID = CategoryIdentifier.of("miveto", "infinite_resource_machine");

    @Override
    public CategoryIdentifier<? extends BasicDisplay> getCategoryIdentifier() {
        return ID;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("container.miveto.infinite_resource_machine");
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(ModBlocks.INFINITE_RESOURCE_MACHINE.method_8389());
    }

    @Override
    public int getDisplayHeight() {
        return 70;
    }

    @Override
    public List<Widget> setupDisplay(BasicDisplay display, Rectangle bounds) {
        List<Widget> widgets = new ArrayList<>();

        widgets.add(Widgets.createRecipeBase(bounds));

        // For example, with a center of (80, 35), the input slot sits at (40, 26), the arrow at
        // (72, 26) and the output at (105, 26). All three share centerY - 9, so the row straddles
        // the vertical center.
        int centerX = bounds.getCenterX();
        int centerY = bounds.getCenterY();

        // Input slot
        widgets.add(Widgets.createSlot(new Point(centerX - 40, centerY - 9))
                .entries(display.getInputEntries().get(0))
                .markInput());

        // Arrow
        widgets.add(Widgets.createArrow(new Point(centerX - 8, centerY - 9)));

        // Output slot
        widgets.add(Widgets.createSlot(new Point(centerX + 25, centerY - 9))
                .entries(display.getOutputEntries().get(0))
                .markOutput());

        return widgets;
    }
}
