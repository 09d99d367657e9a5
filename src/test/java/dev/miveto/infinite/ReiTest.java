/*
 * Checks the recipe-viewer integration as registered through ReiStandIn. Both categories must
 * exist, and each must show its own block as its single workstation. The divine workbench must
 * have one plate display built from every allowed resource in its infinite form. The machine must
 * have one display per allowed resource, turning a plain stack into an infinite one of the same
 * item. only() also requires that every slot checked holds exactly one stack.
 */
package dev.miveto.infinite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.client.rei.DivineWorkbenchReiCategory;
import dev.miveto.client.rei.InfiniteResourceMachineReiCategory;
import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModBlocks;
import dev.miveto.registry.ModItems;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.ReiStandIn;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

class ReiTest extends GameTest {
    /**
     * Fails unless the slot holds exactly one entry, then returns that entry's value cast to
     * class_1799.
     */
    private static class_1799 only(List<EntryStack<?>> entries) {
        assertEquals(1, entries.size());
        return (class_1799) entries.get(0).getValue();
    }

    private static List<Display> displays(Object category) {
        // Compares identifiers with ==, so it keeps only displays that carry that very identifier
        // instance.
        return ReiStandIn.DISPLAYS.getAll().stream().filter(d -> d.getCategoryIdentifier() == category).toList();
    }

    @Test
    void bothCategoriesListTheirWorkstationsAndDisplays() {
        var categories = ReiStandIn.CATEGORIES;
        assertTrue(categories.getAll().containsKey(DivineWorkbenchReiCategory.ID));
        assertTrue(categories.getAll().containsKey(InfiniteResourceMachineReiCategory.ID));
        // The single workstation stack must match the block's item, taken with method_8389.
        assertTrue(only(categories.getWorkstations(DivineWorkbenchReiCategory.ID)).method_31574(ModBlocks.DIVINE_WORKBENCH.method_8389()));
        assertTrue(only(categories.getWorkstations(InfiniteResourceMachineReiCategory.ID)).method_31574(ModBlocks.INFINITE_RESOURCE_MACHINE.method_8389()));

        List<Display> plate = displays(DivineWorkbenchReiCategory.ID);
        assertEquals(1, plate.size());
        assertTrue(only(plate.get(0).getOutputEntries().get(0)).method_31574(ModItems.GOD_PLATE));
        List<class_1799> inputs = plate.get(0).getInputEntries().stream().map(ReiTest::only).toList();
        assertTrue(inputs.stream().allMatch(InfiniteResourceHelper::isInfinite));
        // Order matters: the inputs must match ALLOWED_RESOURCES item for item and in the same
        // sequence.
        assertEquals(InfiniteResourceHelper.ALLOWED_RESOURCES, inputs.stream().map(class_1799::method_7909).toList());
        // Laying the plate display out in a 150 by 90 area must produce exactly 12 widgets.
        assertEquals(12, new DivineWorkbenchReiCategory().setupDisplay((BasicDisplay) plate.get(0), new Rectangle(0, 0, 150, 90)).size());

        List<Display> machine = displays(InfiniteResourceMachineReiCategory.ID);
        // One machine display per allowed resource, in the same order, each keyed by its first
        // input's item.
        assertEquals(InfiniteResourceHelper.ALLOWED_RESOURCES, machine.stream().map(d -> only(d.getInputEntries().get(0)).method_7909()).toList());
        for (Display display : machine) {
            class_1799 plain = only(display.getInputEntries().get(0));
            class_1799 made = only(display.getOutputEntries().get(0));
            assertFalse(InfiniteResourceHelper.isInfinite(plain));
            // The output must be infinite and keep the input's item, while the input itself is not
            // infinite.
            assertTrue(InfiniteResourceHelper.isInfinite(made) && made.method_7909() == plain.method_7909());
        }
    }
}
