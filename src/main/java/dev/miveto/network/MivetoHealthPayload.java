/*
 * Carries a single integer of any size as a custom payload under the miveto_health id. It is
 * written as a decimal string, so no fixed width limits it, and decoding a string that is not a
 * valid integer makes the BigInteger constructor throw NumberFormatException.
 */
package dev.miveto.network;

import dev.miveto.Miveto;

import java.math.BigInteger;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record MivetoHealthPayload(BigInteger health) implements class_8710 {

    public static final class_8710.class_9154<MivetoHealthPayload> TYPE =
            new class_8710.class_9154<>(Miveto.id("miveto_health"));

    // The BigInteger is sent as a decimal string
    public static final class_9139<class_9129, MivetoHealthPayload> STREAM_CODEC =
            class_9139.method_56437(
                    // Encode
                    (class_9129 buf, MivetoHealthPayload payload) -> buf.method_10814(payload.health().toString()),
                    // Decode
                    (class_9129 buffer) -> new MivetoHealthPayload(new BigInteger(buffer.method_19772()))
            );

    /**
     * Returns the shared TYPE constant, so every instance reports the same payload id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
