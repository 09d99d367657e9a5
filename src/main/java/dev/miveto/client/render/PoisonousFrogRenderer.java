/*
 * Draws PoisonousFrog using a class_7198 model baked from layer class_5602.field_37935, with 0.3f
 * passed to the superclass. Every frog gets the same poisonous_frog texture whatever its state.
 * The state-update override copies one extra entity flag into the state.
 */
package dev.miveto.client.render;

import dev.miveto.Miveto;
import dev.miveto.entity.PoisonousFrog;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10028;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_7198;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public class PoisonousFrogRenderer extends class_927<PoisonousFrog, class_10028, class_7198> {
    private static final class_2960 TEXTURE = Miveto.id("textures/entity/poisonous_frog.png");

    public PoisonousFrogRenderer(class_5617.class_5618 context) {
        super(context, new class_7198(context.method_32167(class_5602.field_37935)), 0.3f);
    }

    @Override
    public class_10028 method_55269() {
        return new class_10028();
    }

    @Override
    public class_2960 method_3885(class_10028 state) {
        return TEXTURE;
    }

    @Override
    public void method_62355(PoisonousFrog entity, class_10028 state, float partialTick) {
        // field_53379 is assigned after the super call, so entity.method_5799() is the value that
        // stays in the state, whatever super wrote there earlier.
        super.method_62355(entity, state, partialTick);
        state.field_53379 = entity.method_5799();
    }
}
