/*
 * Client-to-server packet carrying one int slot id. The handler in ModNetworking treats -1 as the
 * main hand and any other value as an index into the open menu.
 */
package dev.miveto.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record InfiniteDropOnePayload(int slotId) implements class_8710 {
	public static final class_8710.class_9154<InfiniteDropOnePayload> TYPE =
			new class_8710.class_9154<>(class_2960.method_60655("miveto", "infinite_drop_one"));

	public static final class_9139<class_9129, InfiniteDropOnePayload> STREAM_CODEC =
			class_9139.method_56434(
					class_9135.field_48550,
					InfiniteDropOnePayload::slotId,
					InfiniteDropOnePayload::new
			);

	@NotNull
	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
