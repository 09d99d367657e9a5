// Stand-in for Minecraft's ServerWorld: generated chunks, entity storage and tick list, time, saved data, natural spawning.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3754 generator;
    private final class_5138 structureAccessor = new class_5138();
    private final class_7138 noiseConfig = new class_7138();
    private final class_26 persistentStateManager;
    private final class_5565 entityStorage = new class_5565();
    final class_5574 field_26934 = new class_5574();
    final class_5579<class_1297> field_26935;
    private final List<class_3222> players = new ArrayList<>();
    private long timeOfDay;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_5363 options, class_5455 registries, Path dataDir) {
        super(key, false, registries, options.minY(), options.height());
        this.server = server;
        this.generator = options.generator();
        this.persistentStateManager = new class_26(dataDir);
        this.field_26935 = new class_5579<>(class_1297.class, new class_5526(), entityStorage);
    }

    // Creates one world per dimension: overworld, nether, end and each data/*/dimension/*.json on the class path.
    public static Map<class_5321<class_1937>, class_3218> createWorlds(MinecraftServer server, class_5455 registries, Path worldDir) {
        Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
        for (Map.Entry<class_5321<class_1937>, class_5363> entry : class_5363.load(registries).entrySet()) {
            class_2960 id = entry.getKey().method_29177();
            Path dataDir = entry.getKey() == field_25179 ? worldDir.resolve("data")
                    : worldDir.resolve("dimensions").resolve(id.method_12836()).resolve(id.method_12832()).resolve("data");
            worlds.put(entry.getKey(), new class_3218(server, entry.getKey(), entry.getValue(), registries, dataDir));
        }
        return worlds;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_3754 generator() {
        return generator;
    }

    public List<class_3222> method_18456() {
        return players;
    }

    // ---- chunks: terrain (blocks, biomes, surface) on first access, decoration when the world itself reads the chunk
    public class_2791 terrainChunk(int chunkX, int chunkZ) {
        class_2791 chunk = chunks.get(chunkKey(chunkX, chunkZ));
        if (chunk == null) {
            chunk = new class_2791(new class_1923(chunkX, chunkZ), method_31607(), height());
            chunks.put(chunkKey(chunkX, chunkZ), chunk);
            generator.populate(chunk);
            generator.method_12110(new class_3233(this), structureAccessor, noiseConfig, chunk);
        }
        return chunk;
    }

    @Override
    public class_2791 getChunk(int chunkX, int chunkZ) {
        class_2791 chunk = terrainChunk(chunkX, chunkZ);
        if (!chunk.decorated) {
            chunk.decorated = true;
            Map<class_5321<class_6796>, class_6796> placed = new LinkedHashMap<>();
            class_2378<class_6796> registry = method_30349().method_30530(class_7924.field_41245);
            for (class_2960 id : registry.method_10235()) {
                placed.put(class_5321.method_29179(class_7924.field_41245, id), registry.method_63535(id));
            }
            generator.decorate(new class_3233(this), chunk, placed);
        }
        return chunk;
    }

    // ---- entities
    @Override
    public boolean method_8649(class_1297 entity) {
        return addEntity(entity);
    }

    public boolean method_18768(class_1297 entity) {
        return addEntity(entity);
    }

    private boolean addEntity(class_1297 entity) {
        if (entity.method_31481()) {
            return false;
        }
        return field_26935.addNewEntity(entity);
    }

    // Takes an entity out of this world for a move to another one, leaving it alive.
    public void removeEntityForTeleport(class_1297 entity) {
        entity.method_31745(class_1297.class_5529.field_27002);
        entity.method_36209();
    }

    public Iterable<class_1297> method_27909() {
        return field_26935.index().all();
    }

    @Override
    public Iterable<class_1297> queryableEntities() {
        return method_27909();
    }

    public class_1297 method_66347(UUID uuid) {
        return field_26935.index().get(uuid);
    }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        // Sends no particles and counts every player in the world; Minecraft sends a packet to
        // each player near enough and counts only those.
        return players.size();
    }

    // ---- ticking
    public void tick() {
        timeOfDay++;
        for (class_3222 player : new ArrayList<>(players)) {
            class_2338 pos = player.method_24515();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_1948.spawn(this, getChunk((pos.method_10263() >> 4) + dx, (pos.method_10260() >> 4) + dz));
                }
            }
        }
        field_26934.forEach(entity -> {
            if (!entity.method_31481()) {
                method_18762(entity);
            }
        });
        tickBlockEntities();
    }

    // The world's tick of an entity: its age goes up, then the entity ticks.
    public void method_18762(class_1297 entity) {
        // Passengers are not ticked here and the last position is not reset first, both of which
        // Minecraft does in its entity tick.
        entity.field_6012++;
        entity.method_5773();
    }

    // Saves dirty saved data; closing first stores and unloads the entities.
    public void save() {
        persistentStateManager.save();
    }

    public void close() {
        field_26935.close();
        save();
    }

    final class class_5526 implements class_5576<class_1297> {
        @Override
        public void create(class_1297 entity) {
        }

        @Override
        public void method_31801(class_1297 entity) {
        }

        @Override
        public void startTicking(class_1297 entity) {
            field_26934.add(entity);
        }

        @Override
        public void method_31799(class_1297 entity) {
            field_26934.method_31792(entity);
        }

        @Override
        public void startTracking(class_1297 entity) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, class_3218.this);
        }

        @Override
        public void method_31797(class_1297 entity) {
            if (entity instanceof class_3222 player) {
                // No Fabric ENTITY_UNLOAD event fires here, while Fabric fires it when Minecraft
                // stops tracking an entity.
                players.remove(player);
            }
        }
    }
}
