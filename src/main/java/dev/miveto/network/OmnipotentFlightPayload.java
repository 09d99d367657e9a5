/*
 * Client-to-server flight input: a flying flag, forward and strafe as floats, and up and down
 * flags.
 */
package dev.miveto.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OmnipotentFlightPayload(
		boolean flying,
		float forward,
		float strafe,
		boolean up,
		boolean down
) implements class_8710 {
	public static final class_2960 ID = class_2960.method_60655("miveto", "omnipotent_flight");
	public static final class_8710.class_9154<OmnipotentFlightPayload> TYPE =
			new class_8710.class_9154<>(ID);

	/**
	 * Fields are written and read in this listed order, so the order here must match the
	 * constructor's parameters.
	 */
	public static final class_9139<class_9129, OmnipotentFlightPayload> CODEC =
			class_9139.method_56906(
					class_9135.field_48547,
					OmnipotentFlightPayload::flying,
					class_9135.field_48552,
					OmnipotentFlightPayload::forward,
					class_9135.field_48552,
					OmnipotentFlightPayload::strafe,
					class_9135.field_48547,
					OmnipotentFlightPayload::up,
					class_9135.field_48547,
					OmnipotentFlightPayload::down,
					OmnipotentFlightPayload::new
			);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
