/*
 * Tests forced death. ForceDeath.kill records the player in ForcedDeathManager, and after a tick
 * the client shows ForcedDeathScreen. Each server tick holds the player's health at zero and adds
 * one to deathTime. The screen's buttons end it, either by a respawn that creates a new player
 * object or by a disconnect. ForcedDeathPayload drives the screen from the server, and
 * SafeServerDisconnect kicks a player after a delay in ticks.
 */
package dev.miveto.sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.client.ForcedDeathScreen;
import dev.miveto.event.ForceDeath;
import dev.miveto.network.ForcedDeathPayload;
import dev.miveto.registry.ModItems;
import dev.miveto.util.ForcedDeathManager;
import dev.miveto.util.SafeServerDisconnect;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_4185;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ForcedDeathTest extends SwordGameTest {
    private class_3222 forceKillPlayer() {
        class_3222 player = player();
        // Kills with a damage source taken from the player's own world. One tick then carries the
        // start to the client, so the screen is open when the helper returns.
        ForceDeath.kill(player, player.method_48923().method_51847());
        game.tick(1);
        return player;
    }

    private void press(String button) {
        // Clicks the first button whose text equals the given string and returns at once. No tick
        // follows, so callers tick themselves when the client must catch up.
        for (class_4185 widget : game.client.field_1755.buttons()) {
            if (widget.message.getString().equals(button)) {
                game.client.moveMouse(widget.x + 1, widget.y + 1);
                game.client.pressMouse(0);
                game.client.releaseMouse(0);
                return;
            }
        }
        // A missing button is thrown as an AssertionError so the test fails instead of passing
        // quietly.
        throw new AssertionError("no button " + button);
    }

    @Test
    void forcedDeathDropsLootOnceZeroesHealthAndOpensTheScreen() {
        // An apple goes into slot 4 so drops can be counted. The second kill, made while the
        // player is already forced dead, must not drop loot again, so the count stays 1.
        player().method_31548().method_5447(4, new class_1799(ModItems.OMNIPOTENT_APPLE));
        class_3222 player = forceKillPlayer();
        assertEquals(0.0F, player.method_6032());
        assertTrue(ForcedDeathManager.isForcedDead(player));
        assertInstanceOf(ForcedDeathScreen.class, game.client.field_1755);
        ForceDeath.kill(player, player.method_48923().method_51847());
        game.tick(2);
        assertEquals(1, dropped(ModItems.OMNIPOTENT_APPLE));
    }

    @Test
    void eachServerTickKeepsAForcedDeadPlayerAtZero() {
        class_3222 player = forceKillPlayer();
        int before = ForcedDeathManager.getData(player).deathTime();
        // Health set to 7 before three ticks still reads 0 afterwards, and deathTime rises by
        // exactly 3, one per tick.
        player.method_6033(7.0F);
        game.tick(3);
        assertEquals(0.0F, player.method_6032());
        assertEquals(before + 3, ForcedDeathManager.getData(player).deathTime());
    }

    @Test
    void screenSwallowsEscapeAndKeys() {
        forceKillPlayer();
        // Escape and E are held together for a tick. Neither may close or replace the screen.
        game.client.pressKey(GLFW.GLFW_KEY_ESCAPE, 0);
        game.client.pressKey(GLFW.GLFW_KEY_E, 0);
        game.tick(1);
        game.client.releaseKey(GLFW.GLFW_KEY_ESCAPE);
        game.client.releaseKey(GLFW.GLFW_KEY_E);
        assertInstanceOf(ForcedDeathScreen.class, game.client.field_1755);
    }

    @Test
    void titleIsDrawnInOpaqueWhite() {
        forceKillPlayer();
        var image = game.client.render().image;
        int white = 0;
        // Scans 12 rows, from height/2 - 40 up to height/2 - 28 exclusive, across the full width,
        // and counts pixels that are exactly 0xFFFFFFFF. On a 480-high image that is rows 200 to
        // 211. More than 10 such pixels means the title is drawn.
        for (int y = image.getHeight() / 2 - 40; y < image.getHeight() / 2 - 28; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                white += image.getRGB(x, y) == 0xFFFFFFFF ? 1 : 0;
            }
        }
        assertTrue(white > 10, "white title pixels: " + white);
    }

    @Test
    void respawnEndsTheForcedDeathAndClosesTheScreen() {
        class_3222 dead = forceKillPlayer();
        // Respawning clears the forced-death record and replaces the player object, and the new
        // player() reads 20 health. The client screen closes one tick later.
        press("deathScreen.respawn");
        assertFalse(ForcedDeathManager.isForcedDead(dead));
        assertNotSame(dead, player());
        assertEquals(20.0F, player().method_6032());
        game.tick(1);
        assertNull(game.client.field_1755);
    }

    @Test
    void returnToMenuDisconnectsAndTheServerDropsTheRecord() {
        class_3222 dead = forceKillPlayer();
        // Returning to the menu drops the server connection and the record, and the client shows a
        // class_442 screen.
        press("menu.returnToMenu");
        assertFalse(dead.field_13987.isConnected());
        assertFalse(ForcedDeathManager.isForcedDead(dead));
        assertInstanceOf(class_442.class, game.client.field_1755);
    }

    @Test
    void endPayloadWithoutAScreenAndUnknownActionsChangeNothing() {
        // Action 7 is neither START nor END, and END arrives with no screen open. Neither opens
        // anything, while START still opens the screen.
        ServerPlayNetworking.send(player(), new ForcedDeathPayload(7));
        ServerPlayNetworking.send(player(), new ForcedDeathPayload(ForcedDeathPayload.END));
        game.tick(1);
        assertNull(game.client.field_1755);
        ServerPlayNetworking.send(player(), new ForcedDeathPayload(ForcedDeathPayload.START));
        game.tick(1);
        assertInstanceOf(ForcedDeathScreen.class, game.client.field_1755);
    }

    @Test
    void scheduledKickComesAfterItsDelay() {
        class_3222 bob = game.joinPlayer("Bob");
        // Scheduling again with a shorter delay does not bring the kick forward. The player is
        // still connected after 19 ticks and disconnected at tick 20, and the log holds the kick
        // line.
        SafeServerDisconnect.schedule(bob, 20);
        SafeServerDisconnect.schedule(bob, 2);
        game.tick(19);
        assertTrue(bob.field_13987.isConnected());
        game.tick(1);
        assertFalse(bob.field_13987.isConnected());
        assertTrue(game.log.contains("Bob lost connection: Вы были кикнуты!"), game.log.toString());
    }
}
