package dev.miveto.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

/**
 * This block does no teleporting itself. The tick handler in Miveto moves players whose box
 * overlaps a portal block.
 */
public class ArtGalleryPortal extends class_2248 {
    public static final MapCodec<ArtGalleryPortal> CODEC = method_54094(ArtGalleryPortal::new);

    public ArtGalleryPortal(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    /**
     * The tick handler only sees a portal when the player's box overlaps this block, so this shape
     * has to let players move into it.
     */
    @Override
    protected @NotNull class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }
}
