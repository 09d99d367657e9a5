// Stand-in for Minecraft's DimensionOptions: a dimension's height range and generator; load() reads the worldgen data.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;

/**
 * Minecraft's DimensionOptions holds a dimension type entry and a chunk generator; this record
 * keeps the height range itself.
 */
public record class_5363(int minY, int height, class_3754 generator) {
    private static final int SURFACE_Y = 64;
    // The block tags ore targets name, holding the blocks the stand-in generates.
    private static final Map<String, List<class_2248>> BLOCK_TAGS = Map.of("minecraft:stone_ore_replaceables", List.of(class_2246.field_10340));

    // Registers the biomes, configured and placed features and dimensions found under data/*/ on the class path
    // and returns the options of every dimension: overworld, nether, end, then the data ones.
    public static Map<class_5321<class_1937>, class_5363> load(class_5455 registries) {
        class_2378<class_1959> biomes = registries.method_30530(class_7924.field_41236);
        readData("worldgen/biome").forEach((id, json) -> biomes.add(class_5321.method_29179(class_7924.field_41236, id), parseBiome(json)));
        class_2378<class_2975<?, ?>> configured = registries.method_30530(class_7924.field_41239);
        readData("worldgen/configured_feature").forEach((id, json) -> {
            class_2975<?, ?> feature = parseConfigured(json);
            if (feature != null) {
                configured.add(class_5321.method_29179(class_7924.field_41239, id), feature);
            }
        });
        class_2378<class_6796> placed = registries.method_30530(class_7924.field_41245);
        readData("worldgen/placed_feature").forEach((id, json) -> {
            class_6796 feature = parsePlaced(json, configured);
            if (feature != null) {
                placed.add(class_5321.method_29179(class_7924.field_41245, id), feature);
            }
        });
        Map<class_2960, JsonObject> dimensionTypes = readData("dimension_type");
        Map<class_5321<class_1937>, class_5363> dimensions = new LinkedHashMap<>();
        // Overworld, nether and end start as stone up to y 64, not Minecraft's noise terrain; a
        // data dimension with the same key replaces the entry.
        dimensions.put(class_1937.field_25179, plain(-64, 384, overworldBiomes(biomes)));
        dimensions.put(class_1937.field_25180, plain(0, 256, List.of(single(biome(biomes, class_2960.method_60656("nether_wastes"))))));
        dimensions.put(class_1937.field_25181, plain(0, 256, List.of(single(biome(biomes, class_2960.method_60656("the_end"))))));
        readData("dimension").forEach((id, json) -> {
            // A type that isn't found falls back to y 0 and height 256; Minecraft rejects a
            // dimension whose type is missing.
            JsonObject type = dimensionTypes.getOrDefault(class_2960.method_60654(json.get("type").getAsString()), new JsonObject());
            int minY = type.has("min_y") ? type.get("min_y").getAsInt() : 0;
            int height = type.has("height") ? type.get("height").getAsInt() : 256;
            dimensions.put(class_5321.method_29179(class_7924.field_41223, id), new class_5363(minY, height, parseGenerator(json.getAsJsonObject("generator"), biomes, minY)));
        });
        class_2378<class_5363> options = registries.method_30530(class_7924.field_41224);
        dimensions.forEach((key, value) -> options.add(class_5321.method_29179(class_7924.field_41224, key.method_29177()), value));
        for (class_2960 id : biomes.method_10235()) {
            class_6880.class_6883<class_1959> biome = biomes.method_46747(class_5321.method_29179(class_7924.field_41236, id));
            BiomeModifications.applyTo(new BiomeSelectionContext() {
                public class_5321<class_1959> getBiomeKey() {
                    return biome.method_40237();
                }

                public class_1959 getBiome() {
                    return biome.comp_349();
                }

                public boolean canGenerateIn(class_5321<class_1937> dimension) {
                    return dimensions.containsKey(dimension) && dimensions.get(dimension).generator().possibleBiomes().contains(biome);
                }
            });
        }
        return dimensions;
    }

    // Stone up to the surface height; the generator's surface step makes its top grass over three dirt.
    private static class_5363 plain(int minY, int height, List<Pair<class_6544.class_4762, class_6880<class_1959>>> biomes) {
        return new class_5363(minY, height, plainTerrain(minY, biomes));
    }

    private static class_3754 plainTerrain(int minY, List<Pair<class_6544.class_4762, class_6880<class_1959>>> biomes) {
        return new class_3754(biomes, Collections.nCopies(Math.max(0, SURFACE_Y - minY + 1), class_2246.field_10340.method_9564()), true);
    }

    private static List<Pair<class_6544.class_4762, class_6880<class_1959>>> overworldBiomes(class_2378<class_1959> biomes) {
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> entries = new ArrayList<>();
        for (Pair<class_6544.class_4762, class_5321<class_1959>> entry : new class_6554().build()) {
            entries.add(Pair.of(entry.getFirst(), biome(biomes, entry.getSecond().method_29177())));
        }
        return entries;
    }

    private static Pair<class_6544.class_4762, class_6880<class_1959>> single(class_6880<class_1959> biome) {
        return Pair.of(null, biome);
    }

    // The biome of that id, registered empty (no features, no spawns) when the data doesn't define it.
    private static class_6880<class_1959> biome(class_2378<class_1959> biomes, class_2960 id) {
        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, id);
        return biomes.method_46746(key).orElseGet(() -> biomes.add(key, new class_1959()));
    }

    private static class_3754 parseGenerator(JsonObject json, class_2378<class_1959> biomes, int minY) {
        String type = json.get("type").getAsString();
        if (type.equals("minecraft:flat")) {
            JsonObject settings = json.getAsJsonObject("settings");
            List<class_2680> layers = new ArrayList<>();
            for (JsonElement layer : settings.getAsJsonArray("layers")) {
                class_2680 state = class_7923.field_41175.method_63535(class_2960.method_60654(layer.getAsJsonObject().get("block").getAsString())).method_9564();
                layers.addAll(Collections.nCopies(layer.getAsJsonObject().get("height").getAsInt(), state));
            }
            String biome = settings.has("biome") ? settings.get("biome").getAsString() : "minecraft:plains";
            return new class_3754(List.of(single(biome(biomes, class_2960.method_60654(biome)))), layers, false);
        }
        JsonObject source = json.has("biome_source") ? json.getAsJsonObject("biome_source") : new JsonObject();
        // Only a fixed source's single biome is read; any other biome source, such as a
        // multi-noise list, gets the overworld biome parameters.
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> columnBiomes = source.has("biome")
                ? List.of(single(biome(biomes, class_2960.method_60654(source.get("biome").getAsString()))))
                : overworldBiomes(biomes);
        // Noise generators become the plain stone terrain instead of noise-shaped land; other
        // types get an empty layer list.
        return type.equals("minecraft:noise") ? plainTerrain(minY, columnBiomes)
                : new class_3754(columnBiomes, List.of(), false);
    }

    private static class_1959 parseBiome(JsonObject json) {
        class_1959 biome = new class_1959();
        if (json.has("features")) {
            class_2893.class_2895[] steps = class_2893.class_2895.values();
            List<JsonElement> stepLists = json.getAsJsonArray("features").asList();
            for (int i = 0; i < stepLists.size() && i < steps.length; i++) {
                for (JsonElement id : stepLists.get(i).getAsJsonArray()) {
                    biome.addFeature(steps[i], class_5321.method_29179(class_7924.field_41245, class_2960.method_60654(id.getAsString())));
                }
            }
        }
        if (json.has("spawners")) {
            Map<String, class_1311> groups = Map.of("monster", class_1311.field_6302, "misc", class_1311.field_17715);
            for (Map.Entry<String, JsonElement> group : json.getAsJsonObject("spawners").entrySet()) {
                // Groups other than monster and misc are dropped, though Minecraft biomes also
                // spawn creature, ambient and water mobs.
                if (!groups.containsKey(group.getKey())) {
                    continue;
                }
                for (JsonElement element : group.getValue().getAsJsonArray()) {
                    JsonObject spawn = element.getAsJsonObject();
                    class_1299<?> type = class_7923.field_41177.method_63535(class_2960.method_60654(spawn.get("type").getAsString()));
                    if (type != null) {
                        biome.addSpawn(groups.get(group.getKey()), type, spawn.get("weight").getAsInt(),
                                spawn.get("minCount").getAsInt(), spawn.get("maxCount").getAsInt());
                    }
                }
            }
        }
        return biome;
    }

    // Only features of a registered feature type, or the vanilla ore, can be built; other vanilla ones are left out.
    private static class_2975<?, ?> parseConfigured(JsonObject json) {
        if (json.get("type").getAsString().equals("minecraft:ore")) {
            return ore(json.getAsJsonObject("config"));
        }
        class_3031<?> feature = class_7923.field_41144.method_63535(class_2960.method_60654(json.get("type").getAsString()));
        return feature == null ? null : configure(feature, json.has("config") ? json.get("config") : new JsonObject());
    }

    private static <FC extends class_3037> class_2975<FC, class_3031<FC>> configure(class_3031<FC> feature, JsonElement config) {
        return new class_2975<>(feature, feature.configCodec().parse(JsonOps.INSTANCE, config).getOrThrow());
    }

    // minecraft:ore: a vein walked from the origin, size steps long; each block of a target's tag becomes its state.
    private static class_2975<?, ?> ore(JsonObject config) {
        int size = config.get("size").getAsInt();
        Map<class_2248, class_2680> targets = new LinkedHashMap<>();
        for (JsonElement element : config.getAsJsonArray("targets")) {
            JsonObject target = element.getAsJsonObject();
            // Only the state's Name is read, so block properties in the target are lost and the
            // default state is placed.
            class_2680 state = class_7923.field_41175.method_63535(class_2960.method_60654(target.getAsJsonObject("state").get("Name").getAsString())).method_9564();
            for (class_2248 block : BLOCK_TAGS.getOrDefault(target.getAsJsonObject("target").get("tag").getAsString(), List.of())) {
                targets.put(block, state);
            }
        }
        return new class_2975<>(new class_3031<class_3111>(class_3111.field_24893) {
            @Override
            public boolean method_13151(class_5821<class_3111> context) {
                class_2338 origin = context.method_33655();
                class_5819 random = new class_5819();
                // Seeded from the origin alone, so a position yields the same vein in every world;
                // Minecraft's feature random also depends on the world seed.
                random.setSeed(origin.hashCode());
                class_2338.class_2339 pos = origin.method_25503();
                boolean placed = false;
                for (int i = 0; i < size; i++) {
                    class_2680 state = targets.get(context.method_33652().method_8320(pos).method_26204());
                    if (state != null) {
                        placed |= context.method_33652().method_8652(pos, state, 2);
                    }
                    pos.method_10103(pos.method_10263() + random.nextInt(3) - 1, pos.method_10264() + random.nextInt(3) - 1, pos.method_10260() + random.nextInt(3) - 1);
                }
                return placed;
            }
        }, class_3111.field_24894);
    }

    private static class_6796 parsePlaced(JsonObject json, class_2378<class_2975<?, ?>> configured) {
        class_5321<class_2975<?, ?>> key = class_5321.method_29179(class_7924.field_41239, class_2960.method_60654(json.get("feature").getAsString()));
        class_6880<class_2975<?, ?>> feature = configured.method_46746(key).orElse(null);
        if (feature == null) {
            return null;
        }
        List<class_6796.Placement> placement = new ArrayList<>();
        if (json.has("placement")) {
            for (JsonElement element : json.getAsJsonArray("placement")) {
                JsonObject step = element.getAsJsonObject();
                switch (step.get("type").getAsString()) {
                    // Every heightmap type gives the block above the highest non-air block;
                    // Minecraft tells heightmaps such as ocean floor and motion blocking apart.
                    case "minecraft:heightmap" -> placement.add((world, random, pos) -> Stream.of(aboveSurface(world, pos)));
                    case "minecraft:count" -> {
                        int count = step.get("count").getAsInt();
                        placement.add((world, random, pos) -> Stream.generate(() -> pos).limit(count));
                    }
                    case "minecraft:in_square" -> placement.add((world, random, pos) -> Stream.of(pos.method_10069(random.nextInt(16), 0, random.nextInt(16))));
                    case "minecraft:height_range" -> {
                        JsonObject height = step.getAsJsonObject("height");
                        // Every height provider is sampled uniformly between its absolute bounds;
                        // Minecraft also has trapezoid shapes and bounds relative to bottom or
                        // top.
                        int min = height.getAsJsonObject("min_inclusive").get("absolute").getAsInt();
                        int max = height.getAsJsonObject("max_inclusive").get("absolute").getAsInt();
                        placement.add((world, random, pos) -> Stream.of(new class_2338(pos.method_10263(), min + random.nextInt(max - min + 1), pos.method_10260())));
                    }
                    // The biome filter passes every position; Minecraft drops positions whose
                    // biome doesn't list this feature.
                    case "minecraft:biome" -> { }
                    // Any other modifier, such as rarity_filter, drops the whole placed feature
                    // instead of being applied.
                    default -> {
                        return null;
                    }
                }
            }
        }
        return new class_6796(feature, placement);
    }

    private static class_2338 aboveSurface(class_1936 world, class_2338 pos) {
        class_2338.class_2339 cursor = pos.method_25503();
        for (int y = world.method_31607() + 4095; y >= world.method_31607(); y--) {
            cursor.method_33098(y);
            if (!world.method_8320(cursor).method_26215()) {
                return cursor.method_10084();
            }
        }
        return pos;
    }

    // Every data/<namespace>/<folder>/*.json on the class path, by id.
    static Map<class_2960, JsonObject> readData(String folder) {
        return readResources("data", folder);
    }

    // The JSON files <top>/<namespace>/<folder>/*.json on the class path, by namespace:name.
    static Map<class_2960, JsonObject> readResources(String top, String folder) {
        Map<class_2960, JsonObject> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(class_5363.class.getClassLoader().getResources(top))) {
                URI uri = url.toURI();
                Path root = uri.getScheme().equals("jar") ? jarFileSystem(uri).getPath(top) : Path.of(uri);
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (!Files.isDirectory(dir)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.list(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String name = file.getFileName().toString();
                                // The first copy found on the class path wins; in Minecraft a
                                // later data pack overrides an earlier one.
                                found.putIfAbsent(class_2960.method_60655(namespace.getFileName().toString().replace("/", ""), name.substring(0, name.length() - 5)),
                                        JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static java.nio.file.FileSystem jarFileSystem(URI uri) throws IOException {
        try {
            return FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(uri);
        }
    }
}
