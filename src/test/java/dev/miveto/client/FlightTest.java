/*
 * Drives omnipotent flight through simulated key presses. Two jump presses in quick succession
 * turn flight on, held jump or forward input moves the player at fixed speeds, and removing the
 * helmet or pressing J ends it. Every call to flying() asserts that MivetoClientFlight and
 * OmnipotentFlightState agree, so each check covers both sides at once.
 */
package dev.miveto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_J;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE;

import dev.miveto.flight.OmnipotentFlightState;

import net.minecraft.class_243;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Omnipotent flight: double-tapped jump on the client, the client's and the server's travel. */
class FlightTest extends ClientTest {
    boolean flying() {
        assertEquals(MivetoClientFlight.isFlying(), OmnipotentFlightState.isFlying(player()));
        return OmnipotentFlightState.isFlying(player());
    }

    // The client's flight state is static: a client tick that sees the set incomplete lands it for the next test.
    @AfterEach
    void land() {
        takeHelmetOff();
        game.tick();
    }

    @Test
    void doubleTappedJumpFliesOnBothSidesUntilAPieceComesOff() {
        wear();
        press(GLFW_KEY_SPACE);
        press(GLFW_KEY_SPACE);
        assertTrue(flying());

        // Jump held is "up": both sides' travel set the velocity to 1 block a tick up and move by it.
        double y = player().method_23318();
        game.client.pressKey(GLFW_KEY_SPACE, 0);
        game.tick(3);
        assertEquals(new class_243(0, 1, 0), game.clientPlayer().method_18798());
        assertEquals(new class_243(0, 1, 0), player().method_18798());
        // Three ticks with jump held must leave the server player exactly 2 blocks higher.
        assertEquals(y + 2, player().method_23318());
        game.client.releaseKey(GLFW_KEY_SPACE);

        // Forward input, turned by the yaw (90: towards -x), at 2 blocks a tick.
        game.clientPlayer().field_3913.setMovement(0, 1);
        // The yaw is set on the server player, and the x velocity on both sides must then read -2
        // within 1e-9.
        player().method_36456(90);
        game.tick(2);
        assertEquals(-2, player().method_18798().field_1352, 1e-9);
        assertEquals(-2, game.clientPlayer().method_18798().field_1352, 1e-9);

        takeHelmetOff();
        game.tick();
        assertFalse(flying());
    }

    @Test
    void tapsEightTicksApartDoNotFly() {
        wear();
        press(GLFW_KEY_SPACE);
        // press spends two ticks, so the six extra ticks start the second tap eight ticks after
        // the first, too far apart to count as a double tap.
        game.tick(6);
        press(GLFW_KEY_SPACE);
        assertFalse(flying());
    }

    @Test
    void aCreativePlayerLeavesOmnipotentFlightOnTheServer() {
        wear();
        press(GLFW_KEY_SPACE);
        press(GLFW_KEY_SPACE);
        // J is pressed while flying, and it must end flight on the server.
        press(GLFW_KEY_J);
        assertFalse(OmnipotentFlightState.isFlying(player()));
    }
}
