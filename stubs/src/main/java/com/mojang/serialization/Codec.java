// Stand-in for DataFixerUpper's Codec: encodes to / decodes from plain Java trees (Map<String, Object>, List<Object>, Number, String, Boolean); DynamicOps (JsonOps) convert those trees.
package com.mojang.serialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    DataResult<Object> encode(A value);

    DataResult<A> decode(Object tree);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return encode(value).map(ops::fromJavaTree);
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops.toJavaTree(input));
    }

    Codec<String> STRING = primitive(String.class, Function.identity());
    Codec<Boolean> BOOL = primitive(Boolean.class, Function.identity());
    Codec<Integer> INT = primitive(Number.class, Number::intValue);
    Codec<Double> DOUBLE = primitive(Number.class, Number::doubleValue);

    private static <T, A> Codec<A> primitive(Class<T> type, Function<T, A> read) {
        return of(DataResult::success, tree -> type.isInstance(tree) ? DataResult.success(read.apply(type.cast(tree)))
            : DataResult.error(() -> "Not a " + type.getSimpleName().toLowerCase() + ": " + tree));
    }

    static <A> Codec<A> of(Function<A, DataResult<Object>> encoder, Function<Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<Object> encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public DataResult<A> decode(Object tree) {
                return decoder.apply(tree);
            }
        };
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    static <A> Codec<A> unit(A value) {
        return unit(() -> value);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of(map -> {
            Map<String, Object> tree = new LinkedHashMap<>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                DataResult<Object> key = keyCodec.encode(entry.getKey());
                if (key.isError() || !(key.getOrThrow() instanceof String name)) {
                    return DataResult.error(() -> "Map key does not encode to a string: " + entry.getKey());
                }
                DataResult<Object> value = elementCodec.encode(entry.getValue());
                if (value.isError()) {
                    return value;
                }
                tree.put(name, value.getOrThrow());
            }
            return DataResult.success(tree);
        }, tree -> {
            if (!(tree instanceof Map<?, ?> entries)) {
                return DataResult.error(() -> "Not a map: " + tree);
            }
            Map<K, V> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : entries.entrySet()) {
                DataResult<K> key = keyCodec.decode(entry.getKey());
                DataResult<V> value = elementCodec.decode(entry.getValue());
                // One bad entry fails the whole decode and keeps nothing; DataFixerUpper reads
                // every entry and returns the good ones as a partial result beside the error.
                if (key.isError() || value.isError()) {
                    return DataResult.error(() -> "Bad map entry " + entry);
                }
                result.put(key.getOrThrow(), value.getOrThrow());
            }
            return DataResult.success(Collections.unmodifiableMap(result));
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), tree -> decode(tree).map(to));
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public DataResult<Map<String, Object>> encode(A value, Map<String, Object> into) {
                return codec.encode(value).map(tree -> {
                    into.put(name, tree);
                    return into;
                });
            }

            @Override
            public DataResult<A> decode(Map<String, Object> map) {
                if (!map.containsKey(name)) {
                    return DataResult.error(() -> "No key " + name + " in " + map);
                }
                return codec.decode(map.get(name));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            @Override
            public DataResult<Map<String, Object>> encode(Optional<A> value, Map<String, Object> into) {
                return value.isPresent() ? field.encode(value.get(), into) : DataResult.success(into);
            }

            @Override
            public DataResult<Optional<A>> decode(Map<String, Object> map) {
                return map.containsKey(name) ? field.decode(map).map(Optional::of) : DataResult.success(Optional.empty());
            }
        };
    }

    // As in DataFixerUpper, a value equal to the default is left out when encoding.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
            value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }
}
