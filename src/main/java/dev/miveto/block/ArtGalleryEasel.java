/*
 * A block that, when used on the server, opens the story canvas on the client by sending an
 * OpenStoryCanvasPayload. This happens only when the player is in the ART_GALLERY dimension and
 * wears the full omnipotent armor set. Otherwise the player gets a chat refusal.
 */
package dev.miveto.block;

import com.mojang.serialization.MapCodec;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.network.OpenStoryCanvasPayload;
import dev.miveto.world.ModDimensions;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

public class ArtGalleryEasel extends class_2248 {

    /**
     * The codec is built from the properties constructor and is returned by method_53969.
     */
    public static final MapCodec<ArtGalleryEasel> CODEC = method_54094(ArtGalleryEasel::new);

    public ArtGalleryEasel(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected @NotNull class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                              class_1657 player, class_3965 hit) {
        if (player instanceof class_3222 serverPlayer) {
            // Dimension is checked before armor, so a fully armoured player outside the gallery
            // sees only the location message.
            if (serverPlayer.method_51469().method_27983() != ModDimensions.ART_GALLERY) {
                serverPlayer.method_64398(class_2561.method_43470("You can use easel only in Art Gallery!"));
                return class_1269.field_5811;
            }
            if (!OmnipotentArmorHandler.hasFullOmnipotentArmor(serverPlayer)) {
                serverPlayer.method_64398(class_2561.method_43470("You are not powerful enough!"));
                return class_1269.field_5811;
            }
            // Opening the canvas is left to the client's handling of the payload; the block keeps
            // no state.
            ServerPlayNetworking.send(serverPlayer, new OpenStoryCanvasPayload());
            return class_1269.field_5812;
        }
        // A player that is not a server player gets the same result as a refusal, with no message.
        return class_1269.field_5811;
    }
}
