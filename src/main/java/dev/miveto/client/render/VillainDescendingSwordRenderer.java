/*
 * Draws VillainDescendingSwordEntity with a class_591 model, given false as its flag, built from
 * this mod's own model layer. It passes 0.35f to the class_909 superclass. A new class_10055 is
 * created for each state request, and the texture is fixed regardless of that state.
 */
package dev.miveto.client.render;

import dev.miveto.Miveto;
import dev.miveto.client.ModModelLayers;
import dev.miveto.entity.VillainDescendingSwordEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

/**
 * Renders the villain with a player-style model and its own texture.
 */
@Environment(EnvType.CLIENT)
public class VillainDescendingSwordRenderer extends class_909<VillainDescendingSwordEntity, class_10055, class_591> {
    private static final class_2960 TEXTURE = Miveto.id("textures/entity/villain_descending_sword.png");

    public VillainDescendingSwordRenderer(class_5617.class_5618 ctx) {
        // The layer is looked up at construction time. ModModelLayers.VILLAIN_DESCENDING_SWORD
        // must therefore already be registered when this constructor runs.
        super(ctx, new class_591(ctx.method_32167(ModModelLayers.VILLAIN_DESCENDING_SWORD), false), 0.35f);
    }

    @Override
    public class_10055 method_55269() {
        return new class_10055();
    }

    @Override
    public class_2960 method_3885(class_10055 state) {
        return TEXTURE;
    }
}
