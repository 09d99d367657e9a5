/*
 * Turns forward and strafe input plus two vertical flags into one velocity vector for a living
 * entity. It passes that vector to both method_18799 and method_5784, calls method_5875(true) and
 * method_24830(false). Horizontal input is clamped on each axis, normalised when diagonal, rotated
 * by the entity's yaw and scaled by SPEED. Vertical motion is a fixed step. travel keeps no state,
 * so every call needs fresh input.
 */
package dev.miveto.flight;

import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_243;

public final class OmnipotentFlightMovement {

    public static final double SPEED = 2.0D;
    public static final double VERTICAL_SPEED = 1.0D;

    private OmnipotentFlightMovement() {
    }

    public static void travel(class_1309 entity, float forward, float strafe, boolean jump, boolean descend) {
        entity.method_5875(true);

        double inputForward = clamp(forward);
        double inputStrafe = clamp(strafe);

        double inputLength = Math.sqrt(inputForward * inputForward + inputStrafe * inputStrafe);

        // This only scales input down: full diagonal input (1, 1) has length about 1.414 and
        // becomes about (0.707, 0.707), so diagonal speed matches straight speed, while smaller
        // inputs keep their size.
        if (inputLength > 1.0D) {
            inputForward /= inputLength;
            inputStrafe /= inputLength;
        }

        float yaw = entity.method_36454();
        double radians = Math.toRadians(yaw);

        double sin = Math.sin(radians);
        double cos = Math.cos(radians);

        // Rotate the local input by the entity's yaw into world-space X/Z
        double x = (-sin * inputForward) + (cos * inputStrafe);
        // At yaw 0, sin is 0 and cos is 1, so forward input (1, 0) maps to +Z and strafe maps to
        // +X. At yaw 90, forward maps to -X.
        double z = (cos * inputForward) + (sin * inputStrafe);

        x *= SPEED;
        z *= SPEED;

        double y = 0.0D;

        // If both jump and descend are set, they cancel out and y stays 0.
        if (jump) {
            y += VERTICAL_SPEED;
        }

        if (descend) {
            y -= VERTICAL_SPEED;
        }

        class_243 velocity = new class_243(x, y, z);

        entity.method_18799(velocity);
        entity.method_5784(class_1313.field_6308, velocity);

        entity.method_24830(false);
    }

    private static double clamp(float value) {
        // NaN or infinite input counts as no input, so it never reaches the velocity.
        if (!Float.isFinite(value)) {
            return 0.0D;
        }

        return Math.max(-1.0D, Math.min(1.0D, value));
    }
}
