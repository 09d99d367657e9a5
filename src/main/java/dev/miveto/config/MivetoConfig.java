/*
 * Keeps three on/off protection switches in memory and mirrors them to a pretty-printed JSON file
 * in the Fabric config directory. load replaces the in-memory switches from the file, and save
 * writes the current ones back. Other code reads the switches only through the three static
 * getters, which never touch the disk.
 */
package dev.miveto.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.miveto.Miveto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Protection switches, stored in the config directory as a JSON object. All are on by default.
 */
public final class MivetoConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("miveto.json");

    private static Values values = new Values();

    private MivetoConfig() {
    }

    public static void load() {
        // The reset comes first, so a missing, empty or unreadable file leaves every switch at its
        // default rather than at whatever an earlier load read.
        values = new Values();
        // If the file is missing, it is created holding the defaults.
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }

        try {
            // Keys absent from the JSON keep their initial true, because Gson builds Values
            // through its no-argument constructor. An empty file parses to null, which the check
            // below ignores.
            Values read = GSON.fromJson(Files.readString(CONFIG_FILE, StandardCharsets.UTF_8), Values.class);
            if (read != null) {
                values = read;
            }
        } catch (Exception e) {
            Miveto.LOGGER.error("Failed to load miveto config", e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(values), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Miveto.LOGGER.error("Failed to save miveto config", e);
        }
    }

    public static boolean isBanProtectionEnabled() {
        return values.banProtection;
    }

    public static boolean isIpBanProtectionEnabled() {
        return values.ipBanProtection;
    }

    public static boolean isGUIProtectionEnabled() {
        return values.guiProtection;
    }

    private static final class Values {
        boolean banProtection = true;
        boolean ipBanProtection = true;
        boolean guiProtection = true;
    }
}
