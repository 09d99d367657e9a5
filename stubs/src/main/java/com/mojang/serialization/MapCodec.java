// Stand-in for DataFixerUpper's MapCodec: encodes into / decodes from the entries of a Map<String, Object> tree.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Offers no flatXmap, unlike the library's MapCodec, and only unit, forGetter, xmap and codec.
 */
public abstract class MapCodec<A> {
    public abstract DataResult<Map<String, Object>> encode(A value, Map<String, Object> into);

    public abstract DataResult<A> decode(Map<String, Object> map);

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public DataResult<Map<String, Object>> encode(A ignored, Map<String, Object> into) {
                return DataResult.success(into);
            }

            @Override
            public DataResult<A> decode(Map<String, Object> map) {
                return DataResult.success(value.get());
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<Map<String, Object>> encode(S value, Map<String, Object> into) {
                return self.encode(from.apply(value), into);
            }

            @Override
            public DataResult<S> decode(Map<String, Object> map) {
                return self.decode(map).map(to);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return Codec.of(value -> encode(value, new LinkedHashMap<>()).map(map -> (Object) map),
            tree -> tree instanceof Map<?, ?> map ? decode((Map<String, Object>) map) : DataResult.error(() -> "Not a map: " + tree));
    }
}
