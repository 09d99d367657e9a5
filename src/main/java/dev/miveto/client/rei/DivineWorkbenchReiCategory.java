/*
 * Tells REI how to draw the Divine Workbench recipe. ID is the key that DivineWorkbenchReiDisplay
 * returns, which ties that display to this category. The title comes from a translation key, and
 * the icon is a stack of the workbench block's item. setupDisplay lays out a 5x2 grid of ten input
 * slots and one output slot inside a panel 90 pixels tall.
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
 * REI category for the Divine Workbench.
 */
@Environment(EnvType.CLIENT)
public class DivineWorkbenchReiCategory implements DisplayCategory<BasicDisplay> {
    public static final CategoryIdentifier<BasicDisplay> ID = CategoryIdentifier.of("miveto", "divine_workbench");

    @Override
    public CategoryIdentifier<? extends BasicDisplay> getCategoryIdentifier() {
        return ID;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("container.miveto.divine_workbench");
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(ModBlocks.DIVINE_WORKBENCH.method_8389().method_7854());
    }

    @Override
    public int getDisplayHeight() {
        return 90;
    }

    @Override
    public List<Widget> setupDisplay(BasicDisplay display, Rectangle bounds) {
        List<Widget> widgets = new ArrayList<>();

        widgets.add(Widgets.createRecipeBase(bounds));

        // For example, if bounds are centered at (100, 50), then startX is 30 and startY is 22.
        // Slot i = 7 falls in row 1, column 2, which places it at (66, 42). The output slot lands
        // at (135, 32), to the right of the 90-pixel-wide grid.
        int startX = bounds.getCenterX() - 70;
        int startY = bounds.getCenterY() - 28;

        // 5x2 grid for input resources
        for (int i = 0; i < 10; i++) {
            int row = i / 5;
            int column = i % 5;
            int x = startX + column * 18;
            int y = startY + row * 20;

            // The display must hold at least ten input ingredients, because get(i) is called for
            // indices 0 to 9 with no bounds check. Any ingredients past the tenth are never shown.
            widgets.add(Widgets.createSlot(new Point(x, y))
                    .entries(display.getInputEntries().get(i))
                    .markInput());
        }

        // Output slot
        widgets.add(Widgets.createSlot(new Point(startX + 105, startY + 10))
                .entries(display.getOutputEntries().get(0))
                .markOutput());

        return widgets;
    }
}
