/*
 * Picks a target for the sword villain. It prefers the nearest qualifying player within follow
 * range, and otherwise takes the nearest other living entity that is neither a player nor a sword.
 * method_6264 stores the choice in the target field, method_6269 hands it to the villain before
 * the superclass start logic, and method_6270 clears it. method_6266 keeps the choice only while
 * it stays valid and in range. It drops a non-player target as soon as a qualifying player
 * appears, so method_6264 can run again and pick that player.
 */
package dev.miveto.entity.ai;

import dev.miveto.entity.VillainDescendingSwordEntity;

import java.util.Comparator;

import net.minecraft.class_1309;
import net.minecraft.class_1405;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

public class VillainDescendingSwordTargetGoal extends class_1405 {

    private final VillainDescendingSwordEntity villain;

    /**
     * The start, continue and stop methods share this field. It is null until method_6264 succeeds
     * and becomes null again after method_6270.
     */
    private class_1309 target;

    public VillainDescendingSwordTargetGoal(VillainDescendingSwordEntity villain) {
        super(villain, false);
        this.villain = villain;
    }

    @Override
    public boolean method_6264() {
        if (!villain.isVillainAlive()) {
            return false;
        }

        double followRange = villain.method_45325(class_5134.field_23717);
        // The box only narrows the search. The squared comparison is the real range test: a range
        // of 16 gives 256.
        double followRangeSquared = followRange * followRange;

        // players take priority over other mobs
        class_1309 nearestPlayer = villain.method_37908().method_8390(
                        class_1657.class,
                        villain.method_5829().method_1014(followRange),
                        player -> {
                            if (!player.method_5805()) {
                                return false;
                            }

                            if (player.method_7325()) {
                                return false;
                            }

                            return villain.method_5858(player) <= followRangeSquared;
                        }
                )
                .stream()
                .min(Comparator.comparingDouble(villain::method_5858))
                .orElse(null);

        if (nearestPlayer != null) {
            this.target = nearestPlayer;
            return true;
        }

        // This search runs only when no player qualifies.
        class_1309 nearestMob = villain.method_37908().method_8390(
                        class_1309.class,
                        villain.method_5829().method_1014(followRange),
                        entity -> {
                            if (entity == villain) {
                                return false;
                            }

                            if (entity instanceof VillainDescendingSwordEntity) {
                                return false;
                            }

                            // Players are skipped because any qualifying player would already have
                            // been chosen above.
                            if (entity instanceof class_1657) {
                                return false;
                            }

                            if (entity.method_7325()) {
                                return false;
                            }

                            if (!entity.method_5805()) {
                                return false;
                            }

                            return villain.method_5858(entity) <= followRangeSquared;
                        }
                )
                .stream()
                .min(Comparator.comparingDouble(villain::method_5858))
                .orElse(null);

        if (nearestMob != null) {
            this.target = nearestMob;
            return true;
        }

        return false;
    }

    @Override
    public boolean method_6266() {
        if (!villain.isVillainAlive()) {
            return false;
        }

        if (this.target == null) {
            return false;
        }

        if (!this.target.method_5805()) {
            return false;
        }

        if (this.target.method_7325()) {
            return false;
        }

        if (this.target instanceof VillainDescendingSwordEntity) {
            return false;
        }

        double followRange = villain.method_45325(class_5134.field_23717);
        double followRangeSquared = followRange * followRange;

        // drop a mob target as soon as a player comes into range
        if (!(this.target instanceof class_1657)) {
            boolean playerNearby = !villain.method_37908().method_8390(
                    class_1657.class,
                    villain.method_5829().method_1014(followRange),
                    player -> player.method_5805()
                            && !player.method_7325()
                            && villain.method_5858(player) <= followRangeSquared
            ).isEmpty();

            if (playerNearby) {
                return false;
            }
        }

        // Range is rechecked on every call, so a target that leaves follow range ends the goal.
        return villain.method_5858(this.target) <= followRangeSquared;
    }

    @Override
    public void method_6269() {
        // The villain's target is assigned before the superclass start logic runs.
        this.villain.method_5980(this.target);

        super.method_6269();
    }

    @Override
    public void method_6270() {
        // The villain's target is cleared only if it is still the one this goal set, so a target
        // assigned elsewhere in the meantime stays.
        if (this.villain.method_5968() == this.target) {
            this.villain.method_5980(null);
        }

        this.target = null;

        super.method_6270();
    }
}
