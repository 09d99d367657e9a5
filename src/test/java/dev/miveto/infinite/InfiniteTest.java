/*
 * Helpers for the infinite-resource tests: place a block beside the player, right-click it, fill
 * inventory slots, and steer the client screen with mouse moves, clicks and keys. Mouse positions
 * come from the centred screen's corner plus a slot's menu offset. Painted frames are compared as
 * sets of pixel indices of one colour.
 */
package dev.miveto.infinite;

import dev.miveto.GameTest;
import dev.miveto.item.InfiniteResourceHelper;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

/** Places the mod's blocks and works their screens as a player would: right-click, mouse and keys. */
abstract class InfiniteTest extends GameTest {
    protected class_2338 place(class_2248 block) {
        // The block goes one block along +x from the player's block; flag 3 is passed to the
        // world's set call.
        class_2338 pos = player().method_24515().method_10069(1, 0, 0);
        player().method_51469().method_8652(pos, block.method_9564(), 3);
        return pos;
    }

    protected void rightClick(class_2338 pos) {
        // The hit point is the centre of the block.
        player().field_13987.useItemOn(class_1268.field_5808, new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), pos));
    }

    protected void give(int inventorySlot, class_1799 stack) {
        player().method_31548().method_5447(inventorySlot, stack);
    }

    protected static class_1799 infinite(class_1792 item) {
        return InfiniteResourceHelper.createInfinite(item);
    }

    protected class_1703 clientMenu() {
        // Works only while the open screen is a class_465; any other screen makes the cast fail.
        return ((class_465<?>) game.client.field_1755).getMenu();
    }

    protected class_1703 serverMenu() {
        return player().field_7512;
    }

    // The open screen is centred in the window; its slots sit at their menu offsets from its corner.
    protected void hover(int slot, int width, int height) {
        class_1735 s = clientMenu().method_7611(slot);
        // The corner is (window − screen size)/2; field_7873 and field_7872 are the slot offsets,
        // and 8 more reaches the middle of a 16-pixel slot. With an 854-wide window and a 176-wide
        // screen the corner is at 339, so a slot at x 8 is hovered at 355.
        game.client.moveMouse((game.client.method_22683().method_4486() - width) / 2 + s.field_7873 + 8,
                (game.client.method_22683().method_4502() - height) / 2 + s.field_7872 + 8);
        // A frame is rendered after the move so the screen takes the slot under the cursor as
        // hovered.
        game.client.render();
    }

    protected void click(int slot, int button) {
        hover(slot, 176, 166);
        game.client.pressMouse(button);
        game.client.releaseMouse(button);
    }

    protected void shiftClick(int slot) {
        // Shift is held only around the left click and released afterwards.
        game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT, 0);
        click(slot, 0);
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
    }

    protected void pressQ() {
        game.client.pressKey(GLFW.GLFW_KEY_Q, 0);
        game.client.releaseKey(GLFW.GLFW_KEY_Q);
    }

    // The pixels of one colour in a painted frame.
    protected static Set<Integer> pixels(class_332 frame, int color) {
        Set<Integer> found = new HashSet<>();
        for (int y = 0; y < frame.image.getHeight(); y++) {
            for (int x = 0; x < frame.image.getWidth(); x++) {
                if (frame.image.getRGB(x, y) == color) {
                    // Each pixel is keyed as y·width + x, so frames of the same size compare index
                    // for index.
                    found.add(y * frame.image.getWidth() + x);
                }
            }
        }
        return found;
    }

    // The pixels the text would paint at that place in that colour.
    protected Set<Integer> text(String text, int x, int y, int color) {
        // A blank frame the size of the window, so its indices line up with those of a real
        // render.
        class_332 blank = new class_332(game.client.method_22683().method_4486(), game.client.method_22683().method_4502());
        blank.method_51433(game.client.field_1772, text, x, y, color, false);
        return pixels(blank, color);
    }
}
