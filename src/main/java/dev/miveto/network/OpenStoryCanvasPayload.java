/*
 * Server-to-client signal under the id from Miveto.id("open_story_canvas"). Its codec around a
 * single instance carries no data, so arriving at all is the whole message.
 */
package dev.miveto.network;

import dev.miveto.Miveto;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record OpenStoryCanvasPayload() implements class_8710 {
	public static final class_8710.class_9154<OpenStoryCanvasPayload> TYPE =
			new class_8710.class_9154<>(Miveto.id("open_story_canvas"));

	public static final class_9139<class_9129, OpenStoryCanvasPayload> STREAM_CODEC =
			class_9139.method_56431(new OpenStoryCanvasPayload());

	@NotNull
	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
