/*
 * Registers payload types and codecs by direction: two server-to-client (ForcedDeath and
 * OpenStoryCanvas) and five client-to-server. A type must be registered for its direction before
 * packets of it can be encoded or decoded. Three of the client-to-server types have receivers in
 * ModNetworking.
 */
package dev.miveto.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class ModPayloads {
	private ModPayloads() {
	}

	public static void register() {
		PayloadTypeRegistry.playS2C().register(
				ForcedDeathPayload.TYPE,
				ForcedDeathPayload.STREAM_CODEC
		);

		PayloadTypeRegistry.playS2C().register(
				OpenStoryCanvasPayload.TYPE,
				OpenStoryCanvasPayload.STREAM_CODEC
		);

		PayloadTypeRegistry.playC2S().register(
				StoryActionPayload.TYPE,
				StoryActionPayload.STREAM_CODEC
		);

		PayloadTypeRegistry.playC2S().register(
				StoryWorldActionPayload.TYPE,
				StoryWorldActionPayload.STREAM_CODEC
		);

		PayloadTypeRegistry.playC2S().register(
				InfiniteDropOnePayload.TYPE,
				InfiniteDropOnePayload.STREAM_CODEC
		);

		PayloadTypeRegistry.playC2S().register(
				InfiniteDropCreativeOnePayload.TYPE,
				InfiniteDropCreativeOnePayload.STREAM_CODEC
		);

		PayloadTypeRegistry.playC2S().register(
				OmnipotentGameModePayload.TYPE,
				OmnipotentGameModePayload.STREAM_CODEC
		);
	}
}
