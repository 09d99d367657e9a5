/*
 * Runs at the end of each client tick while all four armor slots hold the matching Omnipotent
 * pieces. It watches for a double tap of the jump key, which toggles a flying flag, and sends an
 * OmnipotentFlightPayload with that flag and the movement inputs. While flying, it sends a payload
 * every tick. When the armor check fails, it clears the inputs and sends one last payload only if
 * it was flying. The static fields persist between ticks and are read through the getters.
 */
package dev.miveto.client;

import dev.miveto.network.OmnipotentFlightPayload;
import dev.miveto.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class MivetoClientFlight {
    private static boolean flying = false;
    private static boolean previousJump = false;
    /**
     * Ticks left in which a second jump press counts as a double tap; 0 means no tap is pending.
     */
    private static int doubleJumpTimer = 0;

    private static float forward = 0.0F;
    private static float strafe = 0.0F;
    private static boolean up = false;
    private static boolean down = false;

    private MivetoClientFlight() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(MivetoClientFlight::tick);
    }

    private static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) {
            reset();
            return;
        }

        if (!hasFullOmnipotentArmor(player)) {
            if (flying) {
                flying = false;
                sendPacket();
            }

            resetInputs();
            previousJump = false;
            doubleJumpTimer = 0;
            return;
        }

        // The countdown runs before the press check, so a window set to 8 accepts a second press
        // on each of the next 7 ticks: it reads 7 on the following tick, 1 on the seventh and 0 on
        // the eighth.
        if (doubleJumpTimer > 0) {
            doubleJumpTimer--;
        }

        boolean jump = client.field_1690.field_1903.method_1434();
        // Only the rising edge counts, so holding jump does not retrigger. A second rising edge
        // inside the window flips flying and sends the new state at once.
        if (jump && !previousJump) {
            if (doubleJumpTimer > 0) {
                flying = !flying;
                doubleJumpTimer = 0;
                sendPacket();
            } else {
                doubleJumpTimer = 8;
            }
        }

        previousJump = jump;

        if (!flying) {
            resetInputs();
            return;
        }

        // Inputs are read only while flying; otherwise they are zeroed above, so the getters
        // report no movement.
        forward = player.field_3913.method_3128().field_1342;
        strafe = player.field_3913.method_3128().field_1343;
        // up reuses the jump key, so the press that turns flight on also sets up and sends a
        // second payload in the same tick.
        up = jump;
        down = client.field_1690.field_1832.method_1434();

        sendPacket();
    }

    private static void sendPacket() {
        ClientPlayNetworking.send(new OmnipotentFlightPayload(flying, forward, strafe, up, down));
    }

    public static boolean isFlying() {
        return flying;
    }

    public static float getForward() {
        return forward;
    }

    public static float getStrafe() {
        return strafe;
    }

    public static boolean isUp() {
        return up;
    }

    public static boolean isDown() {
        return down;
    }

    private static void reset() {
        flying = false;
        resetInputs();
        previousJump = false;
        doubleJumpTimer = 0;
    }

    private static void resetInputs() {
        forward = 0.0F;
        strafe = 0.0F;
        up = false;
        down = false;
    }

    private static boolean hasFullOmnipotentArmor(class_746 player) {
        return player.method_6118(class_1304.field_6166).method_31574(ModItems.OMNIPOTENT_BOOTS)
            && player.method_6118(class_1304.field_6172).method_31574(ModItems.OMNIPOTENT_LEGGINGS)
            && player.method_6118(class_1304.field_6174).method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
            && player.method_6118(class_1304.field_6169).method_31574(ModItems.OMNIPOTENT_HELMET);
    }
}
