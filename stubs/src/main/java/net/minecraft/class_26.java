// Stand-in for Minecraft's PersistentStateManager: get-or-create saved data, stored as JSON files in a world's data folder.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_10741<?>> types = new HashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        class_18 state = loaded.get(type.id());
        if (state == null) {
            state = read(type);
            loaded.put(type.id(), state);
            types.put(type.id(), type);
        }
        return (T) state;
    }

    private <T extends class_18> T read(class_10741<T> type) {
        // Saved data is read and written as JSON here; Minecraft keeps it in compressed NBT .dat
        // files.
        Path file = directory.resolve(type.id() + ".json");
        if (!Files.exists(file)) {
            return type.constructor().get();
        }
        try {
            JsonElement json = JsonParser.parseString(Files.readString(file));
            return type.codec().parse(JsonOps.INSTANCE, json).getOrThrow();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        for (Map.Entry<String, class_18> entry : loaded.entrySet()) {
            if (entry.getValue().isDirty()) {
                write(types.get(entry.getKey()), entry.getValue());
                entry.getValue().setDirty(false);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_18> void write(class_10741<T> type, class_18 state) {
        JsonElement json = type.codec().encodeStart(JsonOps.INSTANCE, (T) state).getOrThrow();
        try {
            Files.createDirectories(directory);
            Files.writeString(directory.resolve(type.id() + ".json"), json.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
