// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and runs the entry points.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.impl.ReiStandIn;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static boolean booted;

    private FabricLoaderImpl() {
    }

    @Override
    public Path getConfigDir() {
        Path dir = Path.of("config").toAbsolutePath();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    // Runs the "main", then "client", then "rei_client" entry points of every fabric.mod.json once.
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        if (!Agent.isActive()) {
            throw new IllegalStateException("The stand-in loader agent is not running: start the JVM with -javaagent:<miveto-stubs jar>");
        }
        checkNoFailures();
        booted = true;
        List<JsonObject> mods = modJsons();
        for (Object entry : entrypoints(mods, "main")) {
            ((ModInitializer) entry).onInitialize();
        }
        for (Object entry : entrypoints(mods, "client")) {
            ((ClientModInitializer) entry).onInitializeClient();
        }
        // In Fabric, REI gathers the rei_client entry points itself; here the loader hands each
        // plugin to ReiStandIn.
        for (Object entry : entrypoints(mods, "rei_client")) {
            ReiStandIn.loadPlugin((REIClientPlugin) entry);
        }
        checkNoFailures();
    }

    private static void checkNoFailures() {
        if (!Agent.FAILURES.isEmpty()) {
            throw new IllegalStateException("Mixin failed to transform " + Agent.FAILURES + " (see stderr)");
        }
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String key) {
        List<Object> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement element : entrypoints.getAsJsonArray(key)) {
                // Only a plain class name works here; Fabric's default adapter also takes
                // Class::field and Class::method references and honours an object form's adapter
                // key.
                String className = element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString() : element.getAsString();
                try {
                    result.add(Class.forName(className, true, FabricLoaderImpl.class.getClassLoader()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entry point " + className, e);
                }
            }
        }
        return result;
    }

    static List<String> mixinConfigs() {
        List<String> result = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            if (mod.has("mixins")) {
                for (JsonElement element : mod.getAsJsonArray("mixins")) {
                    // The object form's environment key is ignored, so its config is always added;
                    // Fabric Loader skips configs meant for the other side.
                    result.add(element.isJsonObject() ? element.getAsJsonObject().get("config").getAsString() : element.getAsString());
                }
            }
        }
        return result;
    }

    private static List<JsonObject> modJsons() {
        List<JsonObject> result = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    result.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }
}
