// Stand-in for Minecraft's MinecraftServer: the integrated server with its worlds, players, commands and tick.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer implements Executor {
    private final Path runDir;
    private final class_5455 registries = new class_5455();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_2170 commandManager;
    private Consumer<String> console = System.out::println;
    private int ticks;
    private int tickRate = 20;
    private boolean frozen;

    public MinecraftServer(Path runDir) {
        this.runDir = runDir;
    }

    // Creates the worlds, then the command dispatcher with the vanilla and the mods' commands.
    public void start() {
        method_3735();
        commandManager = new class_2170();
    }

    public void method_3735() {
        worlds.putAll(class_3218.createWorlds(this, registries, runDir.resolve("world")));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    public int getTickRate() {
        return tickRate;
    }

    public void setTickRate(int tickRate) {
        this.tickRate = tickRate;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setConsole(Consumer<String> console) {
        this.console = console;
    }

    public void log(String line) {
        console.accept(line);
    }

    // Tasks run at the start of the next tick, on the server thread.
    @Override
    public void execute(Runnable task) {
        // Every task is queued here. Minecraft's server runs a task at once when it is called on
        // the server thread outside another task.
        tasks.add(task);
    }

    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (!frozen) {
            for (class_3218 world : worlds.values()) {
                world.tick();
            }
        }
        // Only END_SERVER_TICK fires here. Under Fabric, a real server also fires
        // START_SERVER_TICK before its worlds tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        ticks++;
    }

    // Logs a player in: their saved data and world, the connection, the join event.
    public class_3244 joinPlayer(String name, String address) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        String refusal = playerManager.checkCanJoin(profile, address);
        if (refusal != null) {
            log(name + " could not join: " + refusal);
            return null;
        }
        class_11368.Tree saved = readPlayerData(profile.getId());
        class_3218 world = worlds.get(class_1937.field_25179);
        if (saved != null) {
            String dimension = saved.method_71428("Dimension", "");
            for (Map.Entry<class_5321<class_1937>, class_3218> entry : worlds.entrySet()) {
                if (entry.getKey().method_29177().toString().equals(dimension)) {
                    world = entry.getValue();
                }
            }
        }
        class_3222 player = new class_3222(this, world, profile);
        class_2338 spawn = spawnPosition(world);
        player.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        if (saved != null) {
            player.method_5651(saved);
        }
        class_3244 handler = new class_3244(this, player, address);
        playerManager.onPlayerConnect(player);
        log(name + " joined the game");
        return handler;
    }

    public void firePlayerJoin(class_3244 handler) {
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(handler.field_14140, payload), this);
    }

    // The highest non-air block in the world's centre column, plus one.
    public class_2338 spawnPosition(class_3218 world) {
        // Minecraft places a joining player at the world's saved spawn point. This stub scans the
        // column at x 0, z 0 instead.
        for (int y = world.method_31607() + world.height() - 1; y > world.method_31607(); y--) {
            if (!world.method_8320(new class_2338(0, y, 0)).method_26215()) {
                return new class_2338(0, y + 1, 0);
            }
        }
        return new class_2338(0, Math.max(world.method_31607() + 1, 64), 0);
    }

    // Disconnects (and so saves) every player, then saves and closes the worlds.
    public void stop() {
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            player.field_13987.method_52396(class_2561.method_43470("Server closed"));
        }
        for (class_3218 world : worlds.values()) {
            world.close();
        }
        // Unloading an entity of one world may still change saved data kept by another.
        worlds.values().forEach(class_3218::save);
    }

    public void savePlayer(class_3222 player) {
        class_11368.Tree tree = new class_11368.Tree();
        player.method_5647(tree);
        tree.method_71469("Dimension", player.method_51469().method_27983().method_29177().toString());
        // Player data is written as JSON here. Minecraft stores each player as a compressed NBT
        // .dat file in playerdata, so saves from the two do not read each other.
        Path file = runDir.resolve("playerdata").resolve(player.method_5667() + ".json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, toJson(tree).toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private class_11368.Tree readPlayerData(UUID uuid) {
        Path file = runDir.resolve("playerdata").resolve(uuid + ".json");
        if (!Files.exists(file)) {
            return null;
        }
        try {
            return fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A save tree as JSON: strings and doubles as they are, child trees and codec values wrapped to tell them apart.
    private static JsonObject toJson(class_11368.Tree tree) {
        JsonObject json = new JsonObject();
        tree.values.forEach((key, value) -> {
            if (value instanceof String s) {
                json.add(key, new JsonPrimitive(s));
            } else if (value instanceof Double d) {
                json.add(key, new JsonPrimitive(d));
            } else {
                JsonObject wrapped = new JsonObject();
                if (value instanceof class_11368.Tree child) {
                    wrapped.add("tree", toJson(child));
                } else {
                    wrapped.add("codec", JsonOps.INSTANCE.fromJavaTree(value));
                }
                json.add(key, wrapped);
            }
        });
        return json;
    }

    private static class_11368.Tree fromJson(JsonObject json) {
        class_11368.Tree tree = new class_11368.Tree();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject() && value.getAsJsonObject().has("tree")) {
                tree.values.put(entry.getKey(), fromJson(value.getAsJsonObject().getAsJsonObject("tree")));
            } else if (value.isJsonObject()) {
                tree.values.put(entry.getKey(), JsonOps.INSTANCE.toJavaTree(value.getAsJsonObject().get("codec")));
            } else if (value.getAsJsonPrimitive().isNumber()) {
                tree.values.put(entry.getKey(), value.getAsDouble());
            } else {
                tree.values.put(entry.getKey(), value.getAsString());
            }
        }
        return tree;
    }
}
