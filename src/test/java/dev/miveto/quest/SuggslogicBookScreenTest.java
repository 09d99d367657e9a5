/*
 * Checks the quest book screen by rendering frames and sampling pixels: the experience bar fill,
 * each quest row's state stripe, and the scrolling limits. pixel() renders a fresh frame on every
 * call, so each read reflects all earlier input.
 */
package dev.miveto.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.miveto.GameTest;
import dev.miveto.client.screen.SuggslogicBookScreen;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class SuggslogicBookScreenTest extends GameTest {
    // The 854x480 window puts the 460x330 book at (197, 75): the experience bar starts at x 497, y 114,
    // the quest rows at y 183, 47 px apart, with a state stripe at x 212-215.
    static final int GREEN = 0xFF55DD88;
    static final int PURPLE = 0xFFB56CFF;
    static final int BAR = 0xFF33283D;

    private int pixel(int x, int y) {
        class_332 frame = game.client.render();
        return frame.image.getRGB(x, y);
    }

    @Test
    void usingTheBookOpensTheQuestScreenWithSyncedStates() {
        QuestTriggerManager.complete(player(), ModQuests.DEFEAT_WITHER);
        run("addsuggslogic 50");
        game.tick();
        // The main-hand item here is the book from the first join; using it on the client must
        // open SuggslogicBookScreen.
        assertEquals(class_1269.field_5812, game.client.useItem(class_1268.field_5808));
        assertInstanceOf(SuggslogicBookScreen.class, game.client.field_1755);
        // Level 15 with 50 experience: half of the 140 px bar is filled.
        assertEquals(PURPLE, pixel(566, 118));
        // The bar runs 140 px from x 497, so 70 filled pixels end at x 566 and x 567 is the first
        // unfilled one.
        assertEquals(BAR, pixel(567, 118));
        // The first row's stripe at y 190 (183 + 7) is purple, for a quest not yet completed.
        assertEquals(PURPLE, pixel(213, 190));
        // Ten wheel steps down (300 px) bring DEFEAT_WITHER, the eighth row, to y 212.
        for (int step = 0; step < 10; step++) {
            game.client.scrollMouse(-1.0);
        }
        // The eighth row starts at 183 + 7 × 47 = 512; minus the 300 scrolled it starts at 212, so
        // y 220 falls in its stripe, green because the quest is completed.
        assertEquals(GREEN, pixel(213, 220));
        assertEquals(PURPLE, pixel(213, 190));
    }

    @Test
    void scrollingStaysWithinTheList() {
        game.client.useItem(class_1268.field_5808);
        // Scrolling up at the top changes nothing: the first row stays at y 183.
        game.client.scrollMouse(1.0);
        assertEquals(PURPLE, pixel(213, 190));
        for (int step = 0; step < 60; step++) {
            game.client.scrollMouse(-1.0);
        }
        // At the bottom the last row (DRAGON_NO_DEATH) ends the list; nothing scrolls past it.
        int lastRow = 183 + 25 * 47 - (26 * 47 - 192);
        assertEquals(PURPLE, pixel(213, lastRow + 10));
        // y 372, 44 px into the last row, must show 0xFF18131F rather than a stripe color.
        assertEquals(0xFF18131F, pixel(213, lastRow + 44));
    }

    @Test
    void otherItemsOpenNoBook() {
        player().method_5673(class_1304.field_6173, new class_1799(class_1802.field_8620));
        game.tick();
        game.client.useItem(class_1268.field_5808);
        // A non-book item in the main hand opens no screen at all.
        assertNull(game.client.field_1755);
    }
}
