/*
 * Registers ForcedDeathPayload's type and stream codec for server-to-client play packets, so the
 * server can send it.
 */
package dev.miveto.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class ForcedDeathNetworkRegistration {
	private ForcedDeathNetworkRegistration() {
	}

	public static void register() {
		PayloadTypeRegistry.playS2C().register(
				ForcedDeathPayload.TYPE,
				ForcedDeathPayload.STREAM_CODEC
		);
	}
}
