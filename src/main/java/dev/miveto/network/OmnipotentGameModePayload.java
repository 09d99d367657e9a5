/*
 * Client-to-server request for a game mode, sent as a plain int id through a single-int codec.
 */
package dev.miveto.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record OmnipotentGameModePayload(int gameMode) implements class_8710 {
	public static final class_2960 ID = class_2960.method_60655("miveto", "omnipotent_game_mode");
	public static final class_8710.class_9154<OmnipotentGameModePayload> TYPE = new class_8710.class_9154<>(ID);
	public static final class_9139<class_9129, OmnipotentGameModePayload> STREAM_CODEC = class_9139.method_56434(
			class_9135.field_48550,
			OmnipotentGameModePayload::gameMode,
			OmnipotentGameModePayload::new
	);

	public static final int SURVIVAL = 0;
	public static final int CREATIVE = 1;
	/**
	 * The ids skip 2, so a value of 2 is ignored by the receiver in ModNetworking.
	 */
	public static final int SPECTATOR = 3;

	@NotNull
	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
