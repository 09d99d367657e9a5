/*
 * Registers the client-to-server flight packet and binds its receiver. The receiver passes the
 * flying flag and movement inputs to OmnipotentFlightState.update, but only for a player wearing
 * all four omnipotent pieces. If any check fails, the player's flight is stopped instead, so
 * losing a piece ends flight on the next packet.
 */
package dev.miveto.network;

import dev.miveto.flight.OmnipotentFlightState;
import dev.miveto.registry.ModItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_3222;

public final class OmnipotentFlightNetworking {
	private OmnipotentFlightNetworking() {
	}

	public static void register() {
		PayloadTypeRegistry.playC2S().register(
				OmnipotentFlightPayload.TYPE,
				OmnipotentFlightPayload.CODEC
		);

		ServerPlayNetworking.registerGlobalReceiver(OmnipotentFlightPayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();

			// Either of these two states stops flight before the armour is looked at; method_7325
			// is the spectator check.
			if (player.method_68878() || player.method_7325()) {
				OmnipotentFlightState.stop(player);
				return;
			}

			if (!hasFullOmnipotentArmor(player)) {
				OmnipotentFlightState.stop(player);
				return;
			}

			OmnipotentFlightState.update(
					player,
					payload.flying(),
					payload.forward(),
					payload.strafe(),
					payload.up(),
					payload.down()
			);
		});
	}

	/**
	 * One mismatched slot among boots, leggings, chestplate and helmet makes this false.
	 */
	private static boolean hasFullOmnipotentArmor(class_3222 player) {
		return player.method_6118(class_1304.field_6166).method_31574(ModItems.OMNIPOTENT_BOOTS)
				&& player.method_6118(class_1304.field_6172).method_31574(ModItems.OMNIPOTENT_LEGGINGS)
				&& player.method_6118(class_1304.field_6174).method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
				&& player.method_6118(class_1304.field_6169).method_31574(ModItems.OMNIPOTENT_HELMET);
	}
}
