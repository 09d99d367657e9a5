// Stand-in for Minecraft's ComponentType (data component type) and its Builder (class_9332).
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_9331<T> {
    Codec<T> codec();

    record Simple<T>(Codec<T> codec, class_9139<? super class_9129, T> packetCodec) implements class_9331<T> {
        @Override
        public boolean equals(Object other) {
            return this == other;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }

        @Override
        public String toString() {
            class_2960 id = class_7923.field_49658.method_10221(this);
            return id == null ? "unregistered component" : id.toString();
        }
    }

    public static class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            this.packetCodec = packetCodec;
            return this;
        }

        public class_9331<T> method_57880() {
            // A missing packet codec stays null here. Minecraft's builder derives one from the
            // codec instead.
            return new Simple<>(codec, packetCodec);
        }
    }
}
