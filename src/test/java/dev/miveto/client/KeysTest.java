/*
 * Presses keys and mouse buttons on the client and checks what the server ends up with. J, O and N
 * each set a game mode only while the set is worn. An attack with the omnipotent sword records
 * exactly one swing sound per press.
 */
package dev.miveto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_J;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_N;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_O;

import dev.miveto.registry.ModItems;
import dev.miveto.registry.ModSounds;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1934;

import org.junit.jupiter.api.Test;

/** Game-mode keys and the sword's swing, from the client's key and mouse presses to the server. */
class KeysTest extends ClientTest {
    @Test
    void jONSwitchTheServerGameModeWhileTheSetIsWorn() {
        wear();
        press(GLFW_KEY_J);
        assertEquals(class_1934.field_9220, player().gameMode());
        press(GLFW_KEY_O);
        assertEquals(class_1934.field_9215, player().gameMode());
        press(GLFW_KEY_N);
        assertEquals(class_1934.field_9219, player().gameMode());
    }

    @Test
    void withoutTheSetTheKeysChangeNothing() {
        press(GLFW_KEY_J);
        press(GLFW_KEY_N);
        // Neither key takes effect, so the mode stays field_9215, the same value that O selects
        // above.
        assertEquals(class_1934.field_9215, player().gameMode());
    }

    @Test
    void attackingWithTheSwordPlaysTheSwingAtThePlayerOncePerPress() {
        hold(ModItems.OMNIPOTENT_SWORD);
        game.client.pressMouse(0);
        // The button is held for three ticks, yet only one entry may be recorded, at the player's
        // block position.
        game.tick(3);
        game.client.releaseMouse(0);
        game.tick();
        var swing = Map.entry(player().method_24515(), ModSounds.OMNIPOTENT_SWORD_SWING);
        assertEquals(List.of(swing), player().method_51469().playedSounds);

        hold(ModItems.XENOGEM_SWORD);
        game.client.pressMouse(0);
        game.tick();
        game.client.releaseMouse(0);
        game.tick();
        // The list still holds only the first swing, so the xenogem sword adds no sound.
        assertEquals(List.of(swing), player().method_51469().playedSounds);
    }
}
