/*
 * A thrown projectile built on the game's thrown-item base class, shown as the item that
 * method_16942 names. The owner constructor is the one used to fire it, and the type-and-level
 * constructor lets the game create it from its registered type.
 */
package dev.miveto.entity;

import dev.miveto.registry.ModEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3856;
import net.minecraft.class_3966;

/**
 * Poison spit shot by FrogPoisonSpitGoal. A living entity it hits is poisoned; the spit is gone
 * after its first hit of anything.
 */
public class FrogPoisonSpitEntity extends class_3856 {
    public FrogPoisonSpitEntity(class_1299<? extends FrogPoisonSpitEntity> type, class_1937 level) {
        super(type, level);
    }

    public FrogPoisonSpitEntity(class_1937 level, class_1309 owner) {
        super(ModEntities.FROG_POISON_SPIT, owner, level, new class_1799(class_1802.field_8777));
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8777;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        super.method_7454(hit);
        if (hit.method_17782() instanceof class_1309 living) {
            // 100 ticks is five seconds at the normal 20 ticks per second, and amplifier 1 is the
            // effect's second level.
            living.method_37222(new class_1293(class_1294.field_5899, 100, 1), this.method_24921());
        }
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        // This handler runs for any hit, after the super handler. The spit is discarded only when
        // method_8608 is false.
        if (!this.method_37908().method_8608()) {
            this.method_31472();
        }
    }
}
