// Stand-in for Minecraft's RegistryEntry (holder of a registered value) and its Reference.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    default boolean method_40225(class_5321<T> key) {
        return method_40230().map(k -> k == key).orElse(false);
    }

    public class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        /**
         * Both are fixed at construction here, where Minecraft's Reference binds its value later
         * and throws if it is read before that.
         */
        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
