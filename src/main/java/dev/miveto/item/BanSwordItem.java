/*
 * Server-side use item that picks the living entity nearest along the holder's line of sight
 * within 200 blocks, records its type through BannedEntities.ban and removes it. Targeting scans
 * every entity in the server level. It keeps only those whose squared distance from the look ray
 * is at most 4 (2 blocks), and among them prefers the smallest distance along the ray. If a player
 * is chosen, nothing happens.
 */
package dev.miveto.item;

import dev.miveto.ban.BannedEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class BanSwordItem extends class_1792 {

    private static final double BAN_RANGE = 200.0D;

    public BanSwordItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public @NotNull class_1269 method_7836(class_1937 level, @NotNull class_1657 player, @NotNull class_1268 hand) {
        // The client does nothing and reports success; targeting and banning happen only on the
        // server.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        if (level instanceof class_3218 serverLevel) {
            class_1309 target = getTarget(serverLevel, player, BAN_RANGE);

            if (target != null) {
                banEntity(target);
            }
        }

        return class_1269.field_5812;
    }

    private void banEntity(class_1309 entity) {
        // Players are excluded here, not in getTarget, so a player who is nearest on the ray is
        // still chosen and the use then has no effect.
        if (entity instanceof class_1657) {
            return;
        }

        boolean newlyBanned = BannedEntities.ban(entity.method_5864());

        // Removal runs if ban returned true or if the type now tests as banned, so an entity whose
        // type was banned before is still removed.
        if (newlyBanned || BannedEntities.isBanned(entity.method_5864())) {
            entity.method_31472();

            entity.method_31745(class_1297.class_5529.field_26998);
            entity.method_31745(class_1297.class_5529.field_27001);
            entity.method_31745(class_1297.class_5529.field_27000);
            entity.method_31745(class_1297.class_5529.field_27002);
            entity.method_31745(class_1297.class_5529.field_26999);
        }
    }

    /**
     * Returns null when no entity qualifies. The look vector is treated as unit length, so dot is
     * the distance along the ray. For example, an entity 10 blocks ahead and 1 block off the ray
     * gives dot 10 and a squared offset of 1, so it qualifies.
     */
    private class_1309 getTarget(class_3218 level, class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 look = player.method_5828(1.0F);

        class_1309 closest = null;
        // closestDot starts at range, so only hits within range can win. It then shrinks to the nearest
        // dot seen so far.
        double closestDot = range;

        for (class_1297 entity : level.method_27909()) {
            if (entity == null || entity == player || entity.method_31481()) {
                continue;
            }

            // Removed and dead entities are skipped before any maths, and only living entities can
            // be returned.
            if (!(entity instanceof class_1309 living) || !living.method_5805()) {
                continue;
            }

            class_243 toEntity = entity.method_19538().method_1020(eyePos);
            double dot = toEntity.method_1026(look);

            // A negative dot means the entity is behind the eye; a dot above range means it is
            // beyond the 200-block reach.
            if (dot < 0.0D || dot > range) {
                continue;
            }

            // lookPoint is the point on the ray at the same distance along it as the entity, so
            // the next line measures how far the entity is off the ray.
            class_243 lookPoint = eyePos.method_1019(look.method_1021(dot));
            // Squared distance from the look ray
            double distanceFromLook = entity.method_19538().method_1025(lookPoint);

            // 4.0 is a squared distance, so the cut-off is 2 blocks from the ray. On a tie, the
            // entity iterated first is kept.
            if (distanceFromLook <= 4.0D && dot < closestDot) {
                closestDot = dot;
                closest = living;
            }
        }

        return closest;
    }
}
