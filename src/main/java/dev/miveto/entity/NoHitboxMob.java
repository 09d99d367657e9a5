/*
 * A plain mob with 20.0 and 0.25 set on two base attributes and no goals of its own.
 */
package dev.miveto.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Mob without a hitbox: it cannot be hit or pushed, and the no-hitbox mixins skip its outline and
 * give it a fixed culling box.
 */
public class NoHitboxMob extends class_1308 {
    public NoHitboxMob(class_1299<? extends NoHitboxMob> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.25D);
    }

    /**
     * Both overrides answer false whatever the mob's state, so no hit check or push ever applies
     * to it.
     */
    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }
}
