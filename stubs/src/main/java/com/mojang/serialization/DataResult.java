// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> {
    record Success<R>(R value) implements DataResult<R> {
    }

    /**
     * This Error holds no partial result, unlike DataFixerUpper's, so a failed decode never
     * carries the values read before the failure.
     */
    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() {
            return messageSupplier.get();
        }
    }

    static <R> DataResult<R> success(R result) {
        return new Success<>(result);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message);
    }

    default Optional<R> result() {
        return this instanceof Success<R> success ? Optional.ofNullable(success.value()) : Optional.empty();
    }

    default Optional<Error<R>> error() {
        return this instanceof Error<R> error ? Optional.of(error) : Optional.empty();
    }

    default boolean isError() {
        return this instanceof Error;
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return this instanceof Success<R> success ? success(function.apply(success.value())) : (DataResult<T>) this;
    }

    default R getOrThrow() {
        if (this instanceof Error<R> error) {
            throw new IllegalStateException(error.message());
        }
        return ((Success<R>) this).value();
    }
}
