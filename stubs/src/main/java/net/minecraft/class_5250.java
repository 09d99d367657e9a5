// Stand-in for Minecraft's MutableText: a literal string or a translation key with arguments (no language loaded: shows the key).
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;

    public class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        return literal != null ? literal : key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key) && Arrays.equals(args, t.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
