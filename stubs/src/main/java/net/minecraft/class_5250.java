// Stand-in for Minecraft's MutableText: a literal string or a translation key with arguments, shown in English.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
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

    // Every assets/*/lang/en_us.json on the class path, loaded on first use as the client's language.
    private static Map<String, String> language;

    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        if (language == null) {
            Map<String, String> loaded = new HashMap<>();
            class_5363.readResources("assets", "lang").forEach((id, json) -> {
                if (id.method_12832().equals("en_us")) {
                    json.entrySet().forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
                }
            });
            language = loaded;
        }
        String format = language.get(key);
        if (format == null) {
            return key;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        try {
            // String.format applies every Java conversion, while Minecraft's translations accept
            // only %s and %1$s-style arguments and show the raw string for others.
            return String.format(format, shown);
        } catch (IllegalFormatException e) {
            return format;
        }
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
