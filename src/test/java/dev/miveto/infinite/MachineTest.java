/*
 * Drives the Infinite Resource Machine through its screen while the server block entity is read
 * directly. Each test places a machine, gives five iron, and opens the screen. The tests then read
 * the production timer, the progress bar's blue pixels and the grey time label. They check how one
 * item placed in the input yields outputs ever faster until the input itself becomes infinite, and
 * how the machine handles an emptied input, a refused item and an infinite input.
 */
package dev.miveto.infinite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.block.entity.InfiniteResourceMachineBlockEntity;
import dev.miveto.client.screen.InfiniteResourceMachineScreen;
import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.menu.InfiniteResourceMachineMenu;
import dev.miveto.registry.ModBlocks;

import net.minecraft.class_11368;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MachineTest extends InfiniteTest {
    /**
     * HOTBAR is menu slot 29, inventory slot 0, just past the two machine slots and the 27 main
     * slots.
     */
    private static final int INPUT = 0, OUTPUT = 1, HOTBAR = 29;
    /**
     * BLUE is the progress bar's fill and GRAY the time label's colour.
     */
    private static final int BLUE = 0xFF55BFFF, GRAY = 0xFFA5B4C2;
    private class_2338 pos;
    private InfiniteResourceMachineBlockEntity machine;

    @BeforeEach
    void openMachine() {
        pos = place(ModBlocks.INFINITE_RESOURCE_MACHINE);
        machine = (InfiniteResourceMachineBlockEntity) player().method_51469().method_8321(pos);
        give(0, new class_1799(class_1802.field_8620, 5));
        rightClick(pos);
    }

    private int left() {
        return (game.client.method_22683().method_4486() - 176) / 2;
    }

    private int top() {
        return (game.client.method_22683().method_4502() - 166) / 2;
    }

    // The screen's time label: its grey pixels are exactly those of the text.
    private void assertLabel(String text) {
        // A render must hold grey exactly where the label text would be, so stale or extra grey
        // also fails. The label doubles as the failure message.
        assertEquals(text(text, left() + 68, top() + 56, GRAY), pixels(game.client.render(), GRAY), text);
    }

    private int bar() {
        class_332 frame = game.client.render();
        int width = 0;
        // Counts blue pixels along one row, x from left+65 up to left+98, a span of 34 pixels.
        for (int x = left() + 65; x < left() + 99; x++) {
            width += frame.image.getRGB(x, top() + 44) == BLUE ? 1 : 0;
        }
        return width;
    }

    @Test
    void ironTurnsInfiniteWhileTheClientScreenFollows() {
        assertInstanceOf(InfiniteResourceMachineScreen.class, game.client.field_1755);
        InfiniteResourceMachineMenu menu = (InfiniteResourceMachineMenu) clientMenu();
        assertEquals(pos, menu.getMachine().getPos());
        // The client menu holds its own machine object at the same position, not the server's
        // block entity.
        assertNotSame(machine, menu.getMachine());
        assertLabel("2.0000000 s");
        assertEquals(0, bar());

        click(HOTBAR, 0);
        // The input takes one iron and four stay on the cursor.
        click(INPUT, 0);
        assertEquals(1, machine.getInput().method_7947());
        assertEquals(4, clientMenu().method_34255().method_7947());
        game.tick(21);
        // After 21 ticks 19 of the 34 bar pixels are blue. The first output comes by tick 41 and
        // the label then reads 1.0000000 s.
        assertEquals(19, bar());
        game.tick(20);
        assertEquals(1, machine.getOutput().method_7947());
        assertLabel("1.0000000 s");
        game.tick(20);
        assertEquals(2, machine.getOutput().method_7947());
        // The gaps of about 40, 20 and 10 ticks show the time per output halving after each one.
        game.tick(10);
        assertEquals(3, machine.getOutput().method_7947());

        // After 200 more ticks the input itself has become infinite, the output slot shows an
        // infinite stack, and the label shows ∞.
        game.tick(200);
        assertTrue(InfiniteResourceHelper.isInfinite(machine.getInput()));
        assertTrue(InfiniteResourceHelper.isInfinite(clientMenu().method_7611(OUTPUT).method_7677()));
        assertLabel("∞");
    }

    @Test
    void anEmptiedInputResetsTheTimer() {
        click(HOTBAR, 0);
        click(INPUT, 0);
        game.tick(50);
        assertEquals(1.0, machine.getProductionTime());
        // The first click returns the four cursor iron to slot 0, and the second takes the input,
        // leaving the machine empty.
        click(HOTBAR, 0);
        click(INPUT, 0);
        game.tick(2);
        // Two ticks with no input reset the progress to 0 and the time to 2.0.
        assertEquals(0.0, machine.getProgress());
        assertEquals(2.0, machine.getProductionTime());
        assertLabel("2.0000000 s");
    }

    @Test
    void aDisallowedItemIsRefusedAndASavedOneDiscarded() {
        give(1, new class_1799(class_1802.field_8777, 3));
        click(HOTBAR + 1, 0);
        click(INPUT, 0);
        // All three stay on the cursor, so a direct click on the input refuses the item.
        assertEquals(3, clientMenu().method_34255().method_7947());
        click(HOTBAR + 1, 0);
        shiftClick(HOTBAR + 1);
        assertTrue(machine.getInput().method_7960());
        // The shift-click is refused too: the input stays empty and slot 1 still has 3.
        assertEquals(3, player().method_31548().method_5438(1).method_7947());

        class_11368.Tree saved = new class_11368.Tree();
        saved.method_71468("Input", class_1799.field_24671, new class_1799(class_1802.field_8777));
        // Loading a saved tree does put the item into the input, but the next tick clears it.
        machine.load(saved);
        assertEquals(class_1802.field_8777, machine.getInput().method_7909());
        game.tick(1);
        assertTrue(machine.getInput().method_7960());
    }

    @Test
    void anInfiniteInputGivesAnInfiniteOutputThatIsNeverUsedUp() {
        // Replaces the five iron in slot 0 with an infinite stack.
        give(0, infinite(class_1802.field_8695));
        click(HOTBAR, 0);
        click(INPUT, 0);
        game.tick(1);
        assertTrue(InfiniteResourceHelper.isInfinite(machine.getOutput()));
        // Taking the output yields an infinite cursor stack while the output slot, on server and
        // client, stays infinite.
        click(OUTPUT, 0);
        assertTrue(InfiniteResourceHelper.isInfinite(clientMenu().method_34255()));
        assertTrue(InfiniteResourceHelper.isInfinite(machine.getOutput()));
        assertTrue(InfiniteResourceHelper.isInfinite(clientMenu().method_7611(OUTPUT).method_7677()));
    }
}
