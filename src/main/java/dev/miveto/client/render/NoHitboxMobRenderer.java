/*
 * Draws NoHitboxMob using a class_572 model built from the layer that context.method_32167 returns
 * for class_5602.field_27638. It passes 0.0f as the float argument to the superclass, where the
 * frog renderer passes 0.3f. method_55269 supplies a new class_10086 on each call. method_3885
 * ignores that state and always returns the single no_hitbox_mob texture.
 */
package dev.miveto.client.render;

import dev.miveto.Miveto;
import dev.miveto.entity.NoHitboxMob;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10086;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class NoHitboxMobRenderer extends class_927<NoHitboxMob, class_10086, class_572<class_10086>> {
    private static final class_2960 TEXTURE = Miveto.id("textures/entity/no_hitbox_mob.png");

    public NoHitboxMobRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27638)), 0.0f);
    }

    @Override
    public class_10086 method_55269() {
        return new class_10086();
    }

    @Override
    public class_2960 method_3885(class_10086 state) {
        return TEXTURE;
    }
}
