/*
 * Receives the empty swing packet. If the sender still holds the omnipotent sword in the main
 * hand, it plays the sword swing sound at the player's position with volume and pitch 1.0.
 */
package dev.miveto.network;

import dev.miveto.registry.ModItems;
import dev.miveto.registry.ModSounds;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class OmnipotentNetworkHandler {

	public static void register() {
		ServerPlayNetworking.registerGlobalReceiver(OmnipotentSwingPayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();
			// Make sure they are still holding it
			if (!player.method_6047().method_31574(ModItems.OMNIPOTENT_SWORD)) {
				return;
			}

			player.method_51469().method_8396(
					null, // null means it plays for everyone nearby
					player.method_24515(),
					ModSounds.OMNIPOTENT_SWORD_SWING,
					class_3419.field_15248,
					1.0f,
					1.0f
			);
		});
	}
}
