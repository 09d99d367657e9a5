/*
 * Defines a block with a DivineWorkbenchBlockEntity that, when used on the server by a server
 * player, opens that block entity as the player's menu. The codec, render type and block entity
 * factory are the hooks the base class calls. The use handler looks up whatever block entity sits
 * at the clicked position and acts only when it is a workbench.
 */
package dev.miveto.block;

import com.mojang.serialization.MapCodec;

import dev.miveto.block.entity.DivineWorkbenchBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

public class DivineWorkbenchBlock extends class_2237 {
    /**
     * Built from the properties-only constructor so the block can be rebuilt from its settings
     * alone; the codec getter below hands it to the base class.
     */
    public static final MapCodec<DivineWorkbenchBlock> CODEC = method_54094(DivineWorkbenchBlock::new);

    public DivineWorkbenchBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected @NotNull class_2464 method_9604(@NotNull class_2680 state) {
        // Returns the standard model render type so the block's model is drawn.
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(@NotNull class_2338 pos, @NotNull class_2680 state) {
        return new DivineWorkbenchBlockEntity(pos, state);
    }

    @Override
    protected @NotNull class_1269 method_55766(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos,
                                              @NotNull class_1657 player, @NotNull class_3965 hit) {
        // On the client, or for a player that is not a server player, no menu opens, yet the same
        // success result is returned either way.
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            class_2586 be = level.method_8321(pos);
            // If the position holds no block entity or one of another type, the use does nothing.
            if (be instanceof DivineWorkbenchBlockEntity workbenchBe) {
                serverPlayer.method_17355(workbenchBe);
            }
        }
        return class_1269.field_5812;
    }
}
