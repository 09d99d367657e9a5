/*
 * Checks how an infinite stack behaves in ordinary game actions. It covers inventory insertion,
 * crafting, villager trades, cursor clicks and right-drags in the machine screen, Q presses in
 * containers, the world and the creative screen, and drawing the ∞ count. Every Q case shares one
 * check: exactly one finite iron drops while the infinite stack stays in inventory slot 0.
 */
package dev.miveto.infinite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModBlocks;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1041;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_481;
import net.minecraft.class_8566;
import net.minecraft.class_9306;

import org.junit.jupiter.api.Test;

class InfiniteStackTest extends InfiniteTest {
    /**
     * In the machine screen the two machine slots come first and inventory slots 9 to 35 are menu
     * 2 to 28. Menu 29 is therefore inventory slot 0, and menu slot n maps back to inventory slot
     * n+7.
     */
    private static final int HOTBAR = 29;

    /**
     * A four-slot container marked as class_8566, so it can serve as the crafting input of a
     * class_1734.
     */
    static class Grid extends class_1277 implements class_8566 {
        Grid() {
            super(4);
        }
    }

    private void openMachine() {
        give(0, infinite(class_1802.field_8620));
        rightClick(place(ModBlocks.INFINITE_RESOURCE_MACHINE));
    }

    /**
     * One tick lets the dropped entity exist before drops() reads it.
     */
    private void assertOneNormalIronDropped() {
        game.tick(1);
        List<class_1799> drops = drops();
        assertEquals(1, drops.size());
        assertEquals(class_1802.field_8620, drops.get(0).method_7909());
        assertEquals(1, drops.get(0).method_7947());
        assertFalse(InfiniteResourceHelper.isInfinite(drops.get(0)));
        assertTrue(InfiniteResourceHelper.isInfinite(player().method_31548().method_5438(0)));
    }

    @Test
    void infiniteStacksNeverStack() {
        class_1661 inventory = player().method_31548();
        // Empties the inventory first so the two inserts land in slots 0 and 1: the second
        // infinite stack never merges, slot 0 keeps count 1, and its maximum is 1.
        inventory.method_5448();
        assertTrue(inventory.method_7394(infinite(class_1802.field_8620)));
        assertTrue(inventory.method_7394(infinite(class_1802.field_8620)));
        assertEquals(1, inventory.method_5438(0).method_7947());
        assertTrue(InfiniteResourceHelper.isInfinite(inventory.method_5438(1)));
        assertEquals(1, inventory.method_5438(0).method_7914());
    }

    @Test
    void craftingKeepsAnInfiniteIngredient() {
        Grid grid = new Grid();
        grid.method_5447(0, infinite(class_1802.field_8620));
        grid.method_5447(1, new class_1799(class_1802.field_8713, 2));
        // A result slot over the grid. Taking the result through method_7667 consumes ingredients:
        // the infinite one stays and the finite stack goes from 2 to 1.
        class_1734 result = new class_1734(player(), grid, new class_1277(1), 0, 0, 0);
        result.method_7673(new class_1799(class_1802.field_8477));
        result.tryTakeStackRange(1, 64, player()).ifPresent(stack -> result.method_7667(player(), stack));
        assertTrue(InfiniteResourceHelper.isInfinite(grid.method_5438(0)));
        assertEquals(1, grid.method_5438(1).method_7947());
    }

    @Test
    void tradingKeepsAnInfiniteInputAndPaysFiniteOnes() {
        // The offer costs 5 emeralds and 3 iron. Infinite emeralds with 4 iron succeed, leaving
        // the emeralds infinite and the iron at 1. A second try with 1 iron fails.
        class_1914 offer = new class_1914(new class_9306(class_1802.field_8687, 5), Optional.of(new class_9306(class_1802.field_8620, 3)), new class_1799(class_1802.field_8477));
        class_1799 emeralds = infinite(class_1802.field_8687);
        class_1799 iron = new class_1799(class_1802.field_8620, 4);
        assertTrue(offer.method_16953(emeralds, iron));
        assertTrue(InfiniteResourceHelper.isInfinite(emeralds));
        assertEquals(1, iron.method_7947());
        assertFalse(offer.method_16953(emeralds, iron));
        assertTrue(offer.method_16953(new class_1799(class_1802.field_8687, 5), infinite(class_1802.field_8620)));
        // An infinite stack of the result item as first input doesn't match the offer.
        assertFalse(offer.method_16952(infinite(class_1802.field_8477), infinite(class_1802.field_8620)));
        class_1914 single = new class_1914(new class_9306(class_1802.field_8687, 1), Optional.empty(), new class_1799(class_1802.field_8477));
        // For an offer with no second cost, any second stack makes the match fail, even a plain
        // one.
        assertFalse(single.method_16952(emeralds, iron));
        assertFalse(single.method_16952(new class_1799(class_1802.field_8687), emeralds));
    }

    @Test
    void rightClickPutsACopyOnTheCursor() {
        openMachine();
        // Button 1 puts an infinite copy on the cursor while hotbar slot 0 keeps its stack.
        click(HOTBAR, 1);
        assertTrue(InfiniteResourceHelper.isInfinite(clientMenu().method_34255()));
        assertTrue(InfiniteResourceHelper.isInfinite(player().method_31548().method_5438(0)));
    }

    @Test
    void aRightDragStampsCopiesIntoEmptySlots() {
        openMachine();
        // A finite stack in inventory slot 10 (menu 3) shows that an occupied slot is skipped by
        // the drag.
        give(10, new class_1799(class_1802.field_8713));
        click(HOTBAR, 1);
        hover(2, 176, 166);
        game.client.pressMouse(1);
        // Menu slot 2 is visited twice. Slots 2 and 4 (inventory 9 and 11) receive copies, while
        // the cursor stays infinite.
        for (int slot : new int[] {3, 4, 2}) {
            hover(slot, 176, 166);
        }
        game.client.releaseMouse(1);
        class_1661 inventory = player().method_31548();
        for (int slot : new int[] {9, 11}) {
            assertTrue(InfiniteResourceHelper.isInfinite(inventory.method_5438(slot)), "slot " + slot);
            assertTrue(InfiniteResourceHelper.isInfinite(clientMenu().method_7611(slot - 7).method_7677()));
        }
        assertEquals(class_1802.field_8713, inventory.method_5438(10).method_7909());
        assertTrue(InfiniteResourceHelper.isInfinite(clientMenu().method_34255()));
    }

    @Test
    void qOnAContainerSlotDropsOneNormalCopy() {
        openMachine();
        hover(HOTBAR, 176, 166);
        pressQ();
        assertOneNormalIronDropped();
    }

    // A high-density display: the framebuffer is twice the window, the cursor is in window pixels.
    @Test
    void qOnAContainerSlotOfAHighDensityDisplayDropsOneNormalCopy() {
        class_1041 window = game.client.method_22683();
        try {
            // The window's size is replaced and the old one is restored in the finally block, so
            // later tests keep the usual scale.
            game.client.resize(new class_1041(854, 480, 2, 2));
            openMachine();
            hover(HOTBAR, 176, 166);
            pressQ();
            assertOneNormalIronDropped();
        } finally {
            game.client.resize(window);
        }
    }

    @Test
    void qInTheWorldDropsOneNormalCopyFromTheMainHand() {
        // A tick lets the client see the stack in the main hand before Q is pressed.
        give(0, infinite(class_1802.field_8620));
        game.tick(1);
        pressQ();
        game.tick(1);
        assertOneNormalIronDropped();
    }

    @Test
    void qOnTheCreativeScreenDropsOneNormalCopy() {
        give(0, infinite(class_1802.field_8620));
        game.tick(1);
        // The creative screen is 195 by 136, and its slot 27 is where this test finds inventory
        // slot 0.
        game.client.method_1507(new class_481(game.clientPlayer()));
        hover(27, 195, 136);
        pressQ();
        assertOneNormalIronDropped();
    }

    @Test
    void theSlotShowsInfinityAsItsCount() {
        openMachine();
        game.client.moveMouse(0, 0);
        // The count is right-aligned: the slot's left edge plus 8 and 18, minus the width of ∞.
        // The top is the hotbar row at 142 plus 8.
        int x = (game.client.method_22683().method_4486() - 176) / 2 + 8 + 18 - game.client.field_1772.method_1727("∞");
        int y = (game.client.method_22683().method_4502() - 166) / 2 + 142 + 8;
        Set<Integer> infinity = text("∞", x, y, 0xFFFFFFFF);
        assertFalse(infinity.isEmpty());
        // Every pixel the ∞ would paint on its own is white in the real frame, so the symbol is
        // drawn there.
        assertTrue(pixels(game.client.render(), 0xFFFFFFFF).containsAll(infinity));
    }
}
