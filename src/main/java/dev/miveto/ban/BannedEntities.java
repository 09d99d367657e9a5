/*
 * Keeps a set of banned entity-type identifiers in memory and mirrors it to a JSON string array in
 * the Fabric config directory. load rebuilds the set from disk and creates the file if it is
 * missing. ban and unban change the set and rewrite the file only when the set actually changed.
 * isBanned resolves a type to its registry id and checks membership. VILLAIN_DESCENDING_SWORD is
 * exempt: it can never be banned and is never reported as banned.
 */
package dev.miveto.ban;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dev.miveto.Miveto;
import dev.miveto.registry.ModEntities;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public final class BannedEntities {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("miveto_banned_entities.json");

    /**
     * Holds full identifier strings such as "miveto:some_entity" and is shared statically by every
     * method here.
     */
    private static final Set<String> BANNED = new HashSet<>();

    private BannedEntities() {
    }

    // Entity types that can never be banned
    private static boolean isProtected(net.minecraft.class_1299<?> entityType) {
        return entityType == ModEntities.VILLAIN_DESCENDING_SWORD;
    }

    public static void load() {
        // The set is cleared before reading, so a reload drops stale entries. If parsing then
        // fails, the set stays empty and the file is left untouched.
        BANNED.clear();
        if (!Files.exists(CONFIG_FILE)) {
            // A missing file is replaced with an empty JSON array, and loading ends with nothing
            // banned.
            save();
            return;
        }

        try {
            String json = Files.readString(CONFIG_FILE, StandardCharsets.UTF_8);
            // The file must be a JSON array of strings. Gson returns null for empty content, which
            // the null check absorbs. Null and blank entries are skipped, and duplicates collapse
            // in the set.
            List<String> entries = GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (entries != null) {
                for (String entry : entries) {
                    if (entry != null && !entry.isBlank()) {
                        BANNED.add(entry);
                    }
                }
            }
            Miveto.LOGGER.info("Loaded {} banned entities", BANNED.size());
        } catch (Exception e) {
            Miveto.LOGGER.error("Failed to load banned entities config", e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            // Sorting gives the file a stable order no matter how the HashSet iterates.
            String json = GSON.toJson(BANNED.stream().sorted().toList());
            Files.writeString(CONFIG_FILE, json, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Miveto.LOGGER.error("Failed to save banned entities config", e);
        }
    }

    public static boolean isBanned(net.minecraft.class_1299<?> entityType) {
        // The protected check comes before the lookup, so an exempt type listed by hand in the
        // file is still reported as not banned.
        if (isProtected(entityType)) {
            return false;
        }
        class_2960 id = net.minecraft.class_7923.field_41177.method_10221(entityType);
        if (id == null) {
            return false;
        }
        return BANNED.contains(id.toString());
    }

    public static boolean ban(net.minecraft.class_1299<?> entityType) {
        if (isProtected(entityType)) {
            Miveto.LOGGER.warn("Attempted to ban protected entity: {}",
                    net.minecraft.class_7923.field_41177.method_10221(entityType));
            return false;
        }
        class_2960 id = net.minecraft.class_7923.field_41177.method_10221(entityType);
        if (id == null) {
            return false;
        }
        // add returns false for an id already present; then nothing is written and the caller sees
        // false.
        boolean added = BANNED.add(id.toString());
        if (added) {
            save();
            Miveto.LOGGER.info("Banned entity: {}", id);
        }
        return added;
    }

    /**
     * Unlike ban, there is no protected check here. The result is false when the id was not in the
     * set.
     */
    public static boolean unban(net.minecraft.class_1299<?> entityType) {
        class_2960 id = net.minecraft.class_7923.field_41177.method_10221(entityType);
        if (id == null) {
            return false;
        }
        boolean removed = BANNED.remove(id.toString());
        if (removed) {
            save();
            Miveto.LOGGER.info("Unbanned entity: {}", id);
        }
        return removed;
    }

    public static Set<String> getBanned() {
        // Callers get an unmodifiable snapshot, so later bans or unbans do not show up in it.
        return Set.copyOf(BANNED);
    }

    public static Path getConfigFile() {
        return CONFIG_FILE;
    }
}
