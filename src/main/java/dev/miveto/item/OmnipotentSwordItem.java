/*
 * Defines an item whose use handler (method_7836) can run unleashSuperAttack, but only when
 * method_8608 is false, method_7904 does not report the stack, and the level is a class_3218;
 * before that last check it starts a 60-tick method_62835 entry for the stack. The attack centres
 * a cube of half-width 50 on the user. It passes each remaining class_1309 inside the cube to
 * MivetoDamageSystem.dealDamage with SUPER_DAMAGE and calls method_31472 on every other entity
 * there. It then draws a growing particle cube outline and plays two sounds at the centre. The
 * particle path runs unleashSuperAttack, spawnDestructionCubeEffect, spawnCubeFrame, drawLine, and
 * these share no state beyond the constants.
 */
package dev.miveto.item;

import dev.miveto.entity.damage.MivetoDamageSystem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class OmnipotentSwordItem extends class_1792 {

    /**
     * Passed to MivetoDamageSystem.dealDamage. It is a BigInteger because 2.5e19 is larger
     * than Long.MAX_VALUE (about 9.22e18).
     */
    private static final BigInteger SUPER_DAMAGE = new BigInteger("25000000000000000000");
    /**
     * Half the cube's edge, not a sphere radius: a target offset by (+50, +50, +50) from the
     * centre is about 86.6 units away and still counts.
     */
    private static final double DESTROY_RADIUS = 50.0D;
    /**
     * Passed to method_62835 on every use that gets past the method_7904 check, whether or not the
     * level turns out to be a class_3218.
     */
    private static final int COOLDOWN_TICKS = 60;
    /**
     * Growth steps in spawnDestructionCubeEffect; the loop runs 0 to 10 inclusive, so 11 frames
     * are computed.
     */
    private static final int EFFECT_TICKS = 10;

    public OmnipotentSwordItem(class_1793 properties) {
        super(properties);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // This returns before the cooldown check, so that check only ever runs when method_8608 is
        // false.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        // If method_7904 reports the stack, the use ends with field_5814 and neither the
        // method_62835 entry nor the attack happens.
        if (player.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        // Set before the class_3218 check, so any use reaching this line starts the 60-tick entry
        // even if no attack follows.
        player.method_7357().method_62835(stack, COOLDOWN_TICKS);

        if (!(level instanceof class_3218 serverLevel)) {
            return class_1269.field_5812;
        }

        unleashSuperAttack(serverLevel, player);

        return class_1269.field_5812;
    }

    private static void unleashSuperAttack(class_3218 level, class_1657 attacker) {
        final double centerX = attacker.method_23317();
        final double centerY = attacker.method_23318();
        final double centerZ = attacker.method_23321();

        // Axis-aligned box from centre minus 50 to centre plus 50 on each axis, taken from the
        // attacker's method_23317, method_23318 and method_23321.
        class_238 destructionCube = new class_238(
                centerX - DESTROY_RADIUS,
                centerY - DESTROY_RADIUS,
                centerZ - DESTROY_RADIUS,
                centerX + DESTROY_RADIUS,
                centerY + DESTROY_RADIUS,
                centerZ + DESTROY_RADIUS
        );

        // method_8333 excludes the attacker and keeps only entities passing method_5805; the new
        // ArrayList gives the loop a list of its own.
        List<class_1297> nearbyEntities = new ArrayList<>(level.method_8333(
                attacker,
                destructionCube,
                class_1297::method_5805
        ));

        // Walks the copy of the entities in the box taken above, since hits remove entities from
        // the world, and checks the bounds by hand below.
        for (class_1297 target : nearbyEntities) {
            // State is re-checked per target because handling an earlier entry in this loop may
            // affect later ones; the attacker test repeats the exclusion made by method_8333.
            if (target == null || target == attacker || target.method_31481() || !target.method_5805()) {
                continue;
            }

            double x = target.method_23317();
            double y = target.method_23318();
            double z = target.method_23321();

            // Tests the target's own position, so an entity returned by method_8333 whose position
            // lies outside the cube is skipped.
            if (x < centerX - DESTROY_RADIUS || x > centerX + DESTROY_RADIUS
                    || y < centerY - DESTROY_RADIUS || y > centerY + DESTROY_RADIUS
                    || z < centerZ - DESTROY_RADIUS || z > centerZ + DESTROY_RADIUS) {
                continue;
            }

            // class_1309 targets go through MivetoDamageSystem with the BigInteger amount; any
            // other entity gets method_31472 directly.
            if (target instanceof class_1309 livingTarget) {
                MivetoDamageSystem.dealDamage(attacker, livingTarget, SUPER_DAMAGE);
            } else {
                target.method_31472();
            }
        }

        // Effects start only after all targets are handled, and they use the centre read before
        // the loop.
        spawnDestructionCubeEffect(level, centerX, centerY, centerZ);

        level.method_60511(
                null,
                centerX,
                centerY,
                centerZ,
                class_3417.field_15152,
                class_3419.field_15248,
                30.0F,
                0.35F
        );

        level.method_43128(
                null,
                centerX,
                centerY,
                centerZ,
                class_3417.field_14865,
                class_3419.field_15248,
                24.0F,
                0.55F
        );
    }

    /**
     * halfSize grows quadratically as 50 times (tick / 10) squared: tick 5 gives 0.25, so 12.5,
     * and tick 10 gives 50. All 11 frames are sent within this one call.
     */
    private static void spawnDestructionCubeEffect(class_3218 level, double centerX, double centerY, double centerZ) {
        for (int tick = 0; tick <= EFFECT_TICKS; tick++) {
            double progress = tick / (double) EFFECT_TICKS;
            double eased = progress * progress;
            double halfSize = DESTROY_RADIUS * eased;

            spawnCubeFrame(level, centerX, centerY, centerZ, halfSize);
        }
    }

    private static void spawnCubeFrame(class_3218 level, double centerX, double centerY, double centerZ, double halfSize) {
        // Skips the tick-0 frame, where halfSize is 0, and any frame under 0.01.
        if (halfSize <= 0.01D) {
            return;
        }

        double minX = centerX - halfSize;
        double maxX = centerX + halfSize;
        double minY = centerY - halfSize;
        double maxY = centerY + halfSize;
        double minZ = centerZ - halfSize;
        double maxZ = centerZ + halfSize;

        // Edge density scales with size: halfSize 12.5 gives (int) 18.75 = 18, and halfSize 0.5
        // gives max(2, 0) = 2.
        int particlesPerEdge = Math.max(2, (int) (halfSize * 1.5D));

        // Four edges at minY, four at maxY, then four vertical edges joining them; corners are
        // emitted more than once because edges share endpoints.
        drawLine(level, minX, minY, minZ, maxX, minY, minZ, particlesPerEdge);
        drawLine(level, minX, minY, maxZ, maxX, minY, maxZ, particlesPerEdge);
        drawLine(level, minX, minY, minZ, minX, minY, maxZ, particlesPerEdge);
        drawLine(level, maxX, minY, minZ, maxX, minY, maxZ, particlesPerEdge);

        drawLine(level, minX, maxY, minZ, maxX, maxY, minZ, particlesPerEdge);
        drawLine(level, minX, maxY, maxZ, maxX, maxY, maxZ, particlesPerEdge);
        drawLine(level, minX, maxY, minZ, minX, maxY, maxZ, particlesPerEdge);
        drawLine(level, maxX, maxY, minZ, maxX, maxY, maxZ, particlesPerEdge);

        drawLine(level, minX, minY, minZ, minX, maxY, minZ, particlesPerEdge);
        drawLine(level, maxX, minY, minZ, maxX, maxY, minZ, particlesPerEdge);
        drawLine(level, minX, minY, maxZ, minX, maxY, maxZ, particlesPerEdge);
        drawLine(level, maxX, minY, maxZ, maxX, maxY, maxZ, particlesPerEdge);
    }

    private static void drawLine(
            class_3218 level,
            double x1, double y1, double z1,
            double x2, double y2, double z2,
            int points
    ) {
        for (int i = 0; i <= points; i++) {
            // t runs from 0 to 1 in points steps, giving points + 1 positions including both
            // endpoints; spawnCubeFrame always passes at least 2, so the division never uses zero.
            double t = i / (double) points;

            double x = x1 + (x2 - x1) * t;
            double y = y1 + (y2 - y1) * t;
            double z = z1 + (z2 - z1) * t;

            // Two particle calls per position: field_11207 with count 1 and no spread, then
            // field_29644 with 0.02 spread on each axis.
            level.method_65096(
                    class_2398.field_11207,
                    x,
                    y,
                    z,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );

            level.method_65096(
                    class_2398.field_29644,
                    x,
                    y,
                    z,
                    1,
                    0.02D,
                    0.02D,
                    0.02D,
                    0.0D
            );
        }
    }
}
