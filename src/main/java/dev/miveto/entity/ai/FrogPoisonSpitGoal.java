/*
 * Fires a poison spit projectile from the frog toward its current target, gated by a distance band
 * and a cooldown counter. method_6264 decides whether to act and counts the cooldown down.
 * method_6269 launches the spit and then refills the cooldown.
 */
package dev.miveto.entity.ai;

import dev.miveto.entity.FrogPoisonSpitEntity;
import dev.miveto.entity.PoisonousFrog;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;

public class FrogPoisonSpitGoal extends class_1352 {

    private final PoisonousFrog poisonous_frog;
    private int cooldown = 0;

    public FrogPoisonSpitGoal(PoisonousFrog poisonous_frog) {
        this.poisonous_frog = poisonous_frog;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = poisonous_frog.method_5968();
        if (target == null) {
            return false;
        }

        if (!target.method_5805()) {
            return false;
        }

        // The cooldown only counts down on calls where a live target exists; with no target or a
        // dead one it stays where it is.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        // squared distance: between 4 and 12 blocks
        double distance = poisonous_frog.method_5858(target);
        // The bounds are the squares of 4 and 12, so a target 10 blocks away gives 100 and passes,
        // while one 3 blocks away gives 9 and fails.
        return distance >= 16.0 && distance <= 144.0;
    }

    @Override
    public void method_6269() {
        class_1309 target = poisonous_frog.method_5968();
        if (target == null) {
            return;
        }

        class_243 start = poisonous_frog.method_33571();
        class_243 target_position = target.method_33571();
        class_243 direction = target_position.method_1020(start).method_1029();

        FrogPoisonSpitEntity spit = new FrogPoisonSpitEntity(poisonous_frog.method_37908(), poisonous_frog);
        spit.method_5814(start.field_1352, start.field_1351 - 0.1D, start.field_1350);
        spit.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.2F, 0.05F);

        poisonous_frog.method_37908().method_8649(spit);

        // This is set after the launch, so the next 60 counting calls of method_6264 return false
        // before another spit can start.
        cooldown = 60;
    }
}
