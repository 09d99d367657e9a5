// Stand-in for Minecraft's ReadView (save input), with the key-value tree both views use.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface class_11368 {
    String method_71428(String key, String fallback);

    double method_71422(String key, double fallback);

    <T> Optional<T> method_71426(String key, Codec<T> codec);

    // Strings, doubles and codec-encoded values (DFU Java trees) by key.
    class Tree implements class_11372, class_11368 {
        public final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void method_71469(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void method_71463(String key, double value) {
            values.put(key, value);
        }

        @Override
        public <T> void method_71468(String key, Codec<T> codec, T value) {
            // A value the codec fails to encode is silently left out here, whereas Minecraft's
            // write view reports the error.
            codec.encode(value).result().ifPresent(tree -> values.put(key, tree));
        }

        @Override
        public String method_71428(String key, String fallback) {
            return values.get(key) instanceof String s ? s : fallback;
        }

        @Override
        public double method_71422(String key, double fallback) {
            return values.get(key) instanceof Number n ? n.doubleValue() : fallback;
        }

        @Override
        public <T> Optional<T> method_71426(String key, Codec<T> codec) {
            Object tree = values.get(key);
            return tree == null ? Optional.empty() : codec.decode(tree).result();
        }
    }
}
