/*
 * Steers a flying sword entity toward its target by blending velocities, and attacks with either a
 * close hit or a ranged slash that strikes the nearest eligible living entity inside a box toward
 * the target. method_6264 and method_6266 apply the same five conditions. method_6269 resets the
 * cooldown, method_6268 runs each update to steer, aim and attack, and method_6270 scales down the
 * leftover velocity. attackCooldown is the only state kept across calls, and melee and slash share
 * it, so either attack delays the other.
 */
package dev.miveto.entity.ai;

import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.item.OmnipotentShieldManager;
import dev.miveto.util.OmnipotentShieldUtils;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class VillainDescendingSwordAttackGoal extends class_1352 {

    /**
     * This is used as a linear cap on slash reach and also squared in the start and continue
     * checks, giving 8100 there.
     */
    private static final double MAX_ATTACK_DISTANCE = 90.0D;
    /**
     * It sits just below SLASH_DISTANCE, so distances up to 3.999 take the melee branch and above
     * 4.0 the slash branch. A distance such as 3.9995 triggers neither.
     */
    private static final double MELEE_DISTANCE = 3.999D;
    private static final double SLASH_DISTANCE = 4.0D;
    /**
     * The count is in calls of method_6268, not in any other time unit.
     */
    private static final int ATTACK_COOLDOWN_TICKS = 10;

    private final VillainDescendingSwordEntity entity;

    private int attackCooldown = 0;

    public VillainDescendingSwordAttackGoal(VillainDescendingSwordEntity entity) {
        this.entity = entity;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = entity.method_5968();

        // A target that is null, not alive, has method_7325 true, or is more than 90 away stops
        // the goal, as does a villain that is not alive.
        return target != null
                && target.method_5805()
                && !target.method_7325()
                && entity.isVillainAlive()
                && entity.method_5858(target) <= MAX_ATTACK_DISTANCE * MAX_ATTACK_DISTANCE;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = entity.method_5968();

        return target != null
                && target.method_5805()
                && !target.method_7325()
                && entity.isVillainAlive()
                && entity.method_5858(target) <= MAX_ATTACK_DISTANCE * MAX_ATTACK_DISTANCE;
    }

    @Override
    public void method_6269() {
        // Starting at zero lets the first update with the target in range attack at once.
        this.attackCooldown = 0;
        this.entity.method_5875(true);
        this.entity.method_35054(true);
    }

    @Override
    public void method_6270() {
        // Scaling the velocity by 0.15 leaves a small drift instead of carrying full speed after
        // the goal ends.
        this.entity.method_18799(this.entity.method_18798().method_1021(0.15D));
    }

    @Override
    public void method_6268() {
        class_1309 target = entity.method_5968();

        if (target == null || !target.method_5805() || target.method_7325()) {
            stopMoving();
            return;
        }

        entity.method_5875(true);
        entity.method_35054(true);

        class_243 targetCenter = target.method_19538().method_1031(0.0D, target.method_17682() * 0.5D, 0.0D);
        class_243 entityCenter = entity.method_19538().method_1031(0.0D, entity.method_17682() * 0.5D, 0.0D);

        class_243 toTarget = targetCenter.method_1020(entityCenter);
        double distance = toTarget.method_1033();

        if (distance > 0.001D) {
            class_243 direction = toTarget.method_1029();

            double speed;

            // The speed comes from distance bands: above 20 gives 0.90, above 8 gives 0.60, above
            // 3.999 gives 0.32, and anything else gives 0.10. For example, 12 blocks away gives
            // 0.60.
            if (distance > 20.0D) {
                speed = 0.90D;
            } else if (distance > 8.0D) {
                speed = 0.60D;
            } else if (distance > MELEE_DISTANCE) {
                speed = 0.32D;
            } else {
                speed = 0.10D;
            }

            class_243 desiredVelocity = direction.method_1021(speed);
            class_243 currentVelocity = entity.method_18798();

            // This keeps 25% of the old velocity and adds 75% of the desired one. Old (0,0,0) and
            // desired (0.6,0,0) give (0.45,0,0), so turns and speed changes ease in over several
            // updates.
            class_243 smoothedVelocity = currentVelocity
                    .method_1021(0.25D)
                    .method_1019(desiredVelocity.method_1021(0.75D));

            entity.method_18799(smoothedVelocity);
        } else {
            // This branch is reached when the centers are within 0.001, which also avoids
            // normalizing a near-zero vector.
            stopMoving();
        }

        entity.method_5951(target, 360.0F, 360.0F);

        // The counter drops before the attack checks. After it is set to 10, the next attack fires
        // on the tenth following update.
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        if (distance <= MELEE_DISTANCE) {
            if (attackCooldown <= 0) {
                entity.method_6104(class_1268.field_5808);
                entity.villainSwordAttack(target);

                attackCooldown = ATTACK_COOLDOWN_TICKS;
            }

            return;
        }

        // The cooldown is reset only when an attack actually fires, so a target between 3.999 and
        // 4.0 never consumes it.
        if (distance > SLASH_DISTANCE && distance <= MAX_ATTACK_DISTANCE) {
            if (attackCooldown <= 0) {
                entity.method_6104(class_1268.field_5808);
                performSlash(target);

                attackCooldown = ATTACK_COOLDOWN_TICKS;
            }
        }
    }

    private void stopMoving() {
        class_243 velocity = entity.method_18798();
        entity.method_18799(velocity.method_1021(0.05D));
    }

    private void performSlash(class_1309 originalTarget) {
        // Hit detection and particles need a class_3218 world. Elsewhere this returns early, but
        // the caller still resets the cooldown.
        if (!(entity.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        class_243 start = entity.method_19538().method_1031(0.0D, entity.method_17682() * 0.5D, 0.0D);
        class_243 targetCenter = originalTarget.method_19538().method_1031(0.0D, originalTarget.method_17682() * 0.5D, 0.0D);

        class_243 direction = targetCenter.method_1020(start);
        double distance = direction.method_1033();

        if (distance <= 0.001D) {
            return;
        }

        direction = direction.method_1029();

        // The end point lands on the target's center whenever it is within 90, and otherwise 90
        // along the normalized direction.
        double actualDistance = Math.min(distance, MAX_ATTACK_DISTANCE);
        class_243 end = start.method_1019(direction.method_1021(actualDistance));

        // Candidates come from this box, not from distance to the line. The nearest one to the
        // sword is picked, so an entity inside the box that is closer than the target takes the
        // hit instead.
        class_238 searchBox = new class_238(start, end).method_1014(1.0D);

        // nearest living entity along the slash line
        class_1309 hit = serverLevel.method_8390(
                        class_1309.class,
                        searchBox,
                        candidate -> candidate != entity
                                && candidate.method_5805()
                                && !candidate.method_7325()
                                && isValidTarget(candidate)
                )
                .stream()
                .min(Comparator.comparingDouble(entity::method_5858))
                .orElse(null);

        if (hit != null) {
            // A blocking player takes no sword damage; the shield manager is told of the block and
            // shield particles are spawned instead.
            if (hit instanceof class_1657 player && OmnipotentShieldUtils.isBlocking(player)) {
                OmnipotentShieldManager.onVillainSlashBlocked((class_3222) player);
                spawnShieldBlockEffect(serverLevel, player);
            } else {
                entity.villainSwordAttack(hit);
            }
        }

        // The call repeats with identical arguments, so every slash particle is emitted twice.
        spawnSlashParticles(serverLevel, start, end, direction);
        spawnSlashParticles(serverLevel, start, end, direction);
    }

    private void spawnShieldBlockEffect(class_3218 level, class_1657 player) {
        class_243 shieldParticlePosition = player.method_19538().method_1031(0.0D, player.method_17682() * 0.5D, 0.0D);

        level.method_65096(
                class_2398.field_11207,
                shieldParticlePosition.field_1352,
                shieldParticlePosition.field_1351,
                shieldParticlePosition.field_1350,
                20,
                0.35D,
                0.50D,
                0.35D,
                0.05D
        );

        level.method_65096(
                class_2398.field_11205,
                shieldParticlePosition.field_1352,
                shieldParticlePosition.field_1351,
                shieldParticlePosition.field_1350,
                15,
                0.30D,
                0.40D,
                0.30D,
                0.20D
        );
    }

    private boolean isValidTarget(class_1309 target) {
        if (target instanceof class_1657 player) {
            return !player.method_7325();
        }

        // This excludes every VillainDescendingSwordEntity, so a slash never lands on any sword,
        // including the attacker.
        if (target instanceof VillainDescendingSwordEntity) {
            return false;
        }

        return true;
    }

    private void spawnSlashParticles(class_3218 level, class_243 start, class_243 end, class_243 direction) {
        class_243 center = start.method_35590(end, 0.5D);

        class_243 slashDirection = direction.method_1036(new class_243(0.0D, 1.0D, 0.0D));

        // fall back to another axis when the slash points straight up or down
        if (slashDirection.method_1027() < 0.001D) {
            slashDirection = direction.method_1036(new class_243(1.0D, 0.0D, 0.0D));
        }

        slashDirection = slashDirection.method_1029();

        // The streak extends 2.5 on each side of the center, 5 in total.
        double slashLength = 2.50D;

        class_243 slashStart = center.method_1020(slashDirection.method_1021(slashLength));
        class_243 slashEnd = center.method_1019(slashDirection.method_1021(slashLength));

        level.method_65096(
                class_2398.field_11227,
                center.field_1352,
                center.field_1351,
                center.field_1350,
                1,
                0.0D,
                0.0D,
                0.0D,
                0.0D
        );

        int particles = 12;

        for (int i = 0; i < particles; i++) {
            // progress runs from 0 to 1 inclusive in steps of 1/11, so the first and last of the
            // 12 particles sit on slashStart and slashEnd.
            double progress = (double) i / (double) (particles - 1);
            class_243 position = slashStart.method_35590(slashEnd, progress);

            level.method_65096(
                    class_2398.field_11207,
                    position.field_1352,
                    position.field_1351,
                    position.field_1350,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );
        }
    }

    @Override
    public boolean method_38846() {
        return true;
    }
}
