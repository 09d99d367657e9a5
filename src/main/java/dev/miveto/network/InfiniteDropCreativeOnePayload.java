/*
 * Client-to-server packet naming one item. The codec writes the item as a reference into the
 * class_7923.field_41178 registry, so the client and server must share that registry's entries.
 * ModNetworking uses it to find a matching infinite stack.
 */
package dev.miveto.network;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record InfiniteDropCreativeOnePayload(class_1792 item) implements class_8710 {
	public static final class_8710.class_9154<InfiniteDropCreativeOnePayload> TYPE =
			new class_8710.class_9154<>(class_2960.method_60655("miveto", "infinite_drop_creative_one"));

	/**
	 * Decoding gives back the registry's own item object, so the handler's == comparison against a
	 * stack's item works.
	 */
	public static final class_9139<class_9129, InfiniteDropCreativeOnePayload> STREAM_CODEC =
			class_9139.method_56434(
					class_9135.method_56365(class_7923.field_41178.method_46765()),
					InfiniteDropCreativeOnePayload::item,
					InfiniteDropCreativeOnePayload::new
			);

	@NotNull
	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
