/*
 * Drives the Divine Workbench through its screen. Each test places the block, keeps its server
 * block entity, and opens the screen with a right-click. Infinite resources are shift-clicked into
 * the ten input slots. The output offers one God Plate only when all ten allowed infinite
 * resources are present. Taking the plate by click, shift-click or Q yields one plate and empties
 * the inputs.
 */
package dev.miveto.infinite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.block.entity.DivineWorkbenchBlockEntity;
import dev.miveto.client.screen.DivineWorkbenchScreen;
import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModBlocks;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DivineWorkbenchTest extends InfiniteTest {
    /**
     * Menu indices: 10 is the output and 11 is the first player slot. Inventory slot 9 appears at
     * menu slot 11, and the inputs are menu slots 0 to 9.
     */
    private static final int OUTPUT = 10, MAIN = 11;
    private DivineWorkbenchBlockEntity workbench;

    @BeforeEach
    void openWorkbench() {
        class_2338 pos = place(ModBlocks.DIVINE_WORKBENCH);
        // The server-side block entity, read before the right-click opens the screen.
        workbench = (DivineWorkbenchBlockEntity) player().method_51469().method_8321(pos);
        rightClick(pos);
    }

    // Shift-clicks each infinite resource from the inventory into the workbench.
    private void fill(class_1792... items) {
        // Inventory slot 9+i is menu slot 11+i. With ten items, inventory slots 9 to 18 are each
        // filled and shift-clicked once.
        for (int i = 0; i < items.length; i++) {
            give(9 + i, infinite(items[i]));
            shiftClick(MAIN + i);
        }
    }

    private void fillAll() {
        fill(InfiniteResourceHelper.ALLOWED_RESOURCES.toArray(class_1792[]::new));
    }

    /**
     * Counts plates on the server cursor and in every inventory slot, so a plate is found wherever
     * taking it put it.
     */
    private int platesHeld() {
        class_1661 inventory = player().method_31548();
        int plates = serverMenu().method_34255().method_31574(ModItems.GOD_PLATE) ? serverMenu().method_34255().method_7947() : 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            plates += inventory.method_5438(slot).method_31574(ModItems.GOD_PLATE) ? inventory.method_5438(slot).method_7947() : 0;
        }
        return plates;
    }

    @Test
    void tenDistinctInfiniteResourcesMakeOneGodPlate() {
        assertInstanceOf(DivineWorkbenchScreen.class, game.client.field_1755);
        fillAll();
        assertTrue(clientMenu().method_7611(OUTPUT).method_7677().method_31574(ModItems.GOD_PLATE));
        // A left click on the output puts the plate on the cursor and clears all ten inputs.
        click(OUTPUT, 0);
        assertEquals(1, platesHeld());
        assertTrue(clientMenu().method_34255().method_31574(ModItems.GOD_PLATE));
        assertTrue(workbench.method_5442());
        assertTrue(clientMenu().method_7611(OUTPUT).method_7677().method_7960());
    }

    @Test
    void shiftClickAndQGiveOnePlateEachAndUseTheResourcesOnce() {
        fillAll();
        shiftClick(OUTPUT);
        assertEquals(1, platesHeld());
        assertTrue(workbench.method_5442());
        fillAll();
        // The plate from the shift-click stays in the inventory, so after Q drops the second plate
        // the count is still 1 and the drop list holds that one plate.
        hover(OUTPUT, 176, 166);
        pressQ();
        assertEquals(1, platesHeld());
        assertEquals(1, drops().size());
        assertTrue(drops().get(0).method_31574(ModItems.GOD_PLATE));
        assertTrue(workbench.method_5442());
    }

    @Test
    void theOutputStaysEmptyWithoutTenDistinctInfiniteResources() {
        var allowed = InfiniteResourceHelper.ALLOWED_RESOURCES;
        // Nine allowed infinite items, then a normal stack of the tenth in inventory slot 30 (menu
        // 11+21 = 32). The shift-click leaves input slot 9 empty, so a finite copy is refused.
        fill(allowed.subList(0, 9).toArray(class_1792[]::new));
        give(30, new class_1799(allowed.get(9)));
        shiftClick(MAIN + 21);
        assertTrue(workbench.method_5438(9).method_7960());
        // An infinite item that is not on the allowed list is accepted into slot 9, yet the output
        // stays empty.
        fill(class_1802.field_8713);
        assertTrue(workbench.method_5438(9).method_31574(class_1802.field_8713));
        assertTrue(clientMenu().method_7611(OUTPUT).method_7677().method_7960());
        click(OUTPUT, 0);
        // Clicking the empty output gives neither plate nor cursor item.
        assertEquals(0, platesHeld());
        assertTrue(clientMenu().method_34255().method_7960());
    }
}
