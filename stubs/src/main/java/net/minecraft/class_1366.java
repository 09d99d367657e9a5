// Stand-in for Minecraft's MeleeAttackGoal: walks straight at the target and hits it when in reach.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1308 field_6503;
    private final double speed;
    private int cooldown;

    /**
     * pauseWhenMobIdle is ignored here, unlike Minecraft's goal, which uses it to decide whether
     * to keep chasing.
     */
    public class_1366(class_1308 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805() && !target.method_7325();
    }

    @Override
    public void method_6269() {
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        field_6503.method_18800(0, 0, 0);
    }

    @Override
    public void method_6268() {
        class_1309 target = field_6503.method_5968();
        if (target == null) {
            return;
        }
        field_6503.method_5951(target, 30.0F, 30.0F);
        double dx = target.method_23317() - field_6503.method_23317();
        double dz = target.method_23321() - field_6503.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // The goal steers by setting velocity straight at the target, with no pathfinding, unlike
        // Minecraft's goal, which follows a navigation path.
        double step = speed * field_6503.method_45325(class_5134.field_23719);
        if (distance > 1.0E-4) {
            field_6503.method_18800(dx / distance * step, 0, dz / distance * step);
        }
        cooldown = Math.max(cooldown - 1, 0);
        double reach = field_6503.method_17681() * 2.0F + target.method_17681();
        if (cooldown == 0 && field_6503.method_5858(target) <= reach * reach
                && field_6503.method_37908() instanceof class_3218 world) {
            cooldown = 20;
            field_6503.method_6104(class_1268.field_5808);
            field_6503.method_6121(world, target);
        }
    }
}
