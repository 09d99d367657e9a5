/*
 * Client-to-server swing signal with no fields. method_56431 builds a codec around one shared
 * instance, so no data is carried and every decode gives back that instance.
 */
package dev.miveto.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OmnipotentSwingPayload() implements class_8710 {
	public static final class_2960 ID = class_2960.method_60655("miveto", "omnipotent_swing");
	public static final class_8710.class_9154<OmnipotentSwingPayload> TYPE = new class_8710.class_9154<>(ID);
	public static final class_9139<class_9129, OmnipotentSwingPayload> CODEC = class_9139.method_56431(new OmnipotentSwingPayload());

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
