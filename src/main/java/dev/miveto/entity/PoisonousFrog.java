/*
 * A mob whose goal selector holds only FrogPoisonSpitGoal and whose target selector holds only a
 * class_1400 aimed at class_1657, both at priority 1. The target selector picks the player, and
 * the spit goal attacks it from range.
 */
package dev.miveto.entity;

import dev.miveto.entity.ai.FrogPoisonSpitGoal;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Frog of the xenobiome that targets the nearest player and spits poison at it from a distance.
 */
public class PoisonousFrog extends class_1308 {
    public PoisonousFrog(class_1299<? extends PoisonousFrog> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        // Compared with NoHitboxMob, the first attribute is halved to 10.0, and a third attribute,
        // field_23717, is set to 16.0.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 10.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new FrogPoisonSpitGoal(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }
}
