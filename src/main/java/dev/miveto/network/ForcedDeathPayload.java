/*
 * Server-to-client packet that carries a single int, action. STREAM_CODEC writes that int with
 * class_9135.field_48550 and rebuilds the record through its constructor.
 */
package dev.miveto.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ForcedDeathPayload(int action) implements class_8710 {
	/**
	 * START and END are the named action values. The codec itself accepts any int.
	 */
	public static final int START = 0;
	public static final int END = 1;

	/**
	 * The id miveto:forced_death must be registered identically on both sides.
	 */
	public static final class_8710.class_9154<ForcedDeathPayload> TYPE =
			new class_8710.class_9154<>(class_2960.method_60655("miveto", "forced_death"));

	/**
	 * It has one field, so the record's accessor and constructor are the encoder and decoder.
	 */
	public static final class_9139<class_9129, ForcedDeathPayload> STREAM_CODEC =
			class_9139.method_56434(
					class_9135.field_48550,
					ForcedDeathPayload::action,
					ForcedDeathPayload::new
			);

	@NotNull
	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
