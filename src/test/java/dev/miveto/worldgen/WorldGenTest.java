/*
 * Checks world generation against a running game inherited from GameTest: where the xenobiome
 * appears, how its surface columns are rewritten, where Xenogem Ore is placed and in which
 * dimensions, and how the art gallery easel is placed. inXenobiomeBox() restates the expected
 * climate rule. xenobiomeChunk() applies that rule to class_3754.climate to find a chunk that must
 * be xenobiome. Most tests locate such a chunk, read blocks through block() or ores(), and compare
 * them with chunk (0,0) or with other dimensions.
 */
package dev.miveto.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.registry.ModBlocks;
import dev.miveto.world.ModBiomes;
import dev.miveto.world.ModDimensions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2791;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5321;
import net.minecraft.class_5821;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class WorldGenTest extends GameTest {
    class_3218 world(class_5321<class_1937> key) {
        return game.server.method_3847(key);
    }

    // OverworldBiomeBuilderMixin's climate box, quantized as the game does (x 10000); depth 0.
    static boolean inXenobiomeBox(long[] p) {
        // Each climate value must lie in its inclusive range, and index 4 must be exactly 0; for
        // example {5000, 0, 8000, 0, 0, 0} is inside, while setting index 2 to 2999 or index 4 to
        // 1 puts the point outside.
        return p[0] >= 0 && p[0] <= 7000 && p[1] >= -3000 && p[1] <= 3000 && p[2] >= 3000 && p[2] <= 10000
                && p[3] >= -3000 && p[3] <= 3000 && p[4] == 0 && p[5] >= -3000 && p[5] <= 3000;
    }

    // The first overworld chunk (scanning outward on a coarse grid) whose centre column has xenobiome climate.
    static class_1923 xenobiomeChunk() {
        // Only non-positive chunk x is searched, because cx runs 0..399 and is negated; cz runs
        // -200..199, and one block at each chunk's centre is sampled. For cx = 3 and cz = 2 the
        // sample is block (-40, 40), which lies in chunk (-3, 2) spanning x -48..-33. Because cx
        // is the outer loop, the chunks nearest x = 0 are found first.
        for (int cx = 0; cx < 400; cx++) {
            for (int cz = -200; cz < 200; cz++) {
                if (inXenobiomeBox(class_3754.climate(-cx * 16 + 8, cz * 16 + 8))) {
                    return new class_1923(-cx, cz);
                }
            }
        }
        throw new AssertionError("no xenobiome climate found");
    }

    class_2248 block(class_2791 chunk, int x, int y, int z) {
        return chunk.method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void overworldBiomeListHoldsTheXenobiomeAtItsClimatePoint() {
        class_3754 generator = world(class_1937.field_25179).generator();
        int xeno = 0;
        // Samples a 257 by 257 grid, every 32 blocks from -4096 to 4096. The generator's biome
        // must be the xenobiome exactly when the climate falls in the box, in both directions, and
        // the failure message names the x,z.
        for (int x = -4096; x <= 4096; x += 32) {
            for (int z = -4096; z <= 4096; z += 32) {
                boolean inBox = inXenobiomeBox(class_3754.climate(x, z));
                assertEquals(inBox, generator.biomeAt(x, z).method_40225(ModBiomes.XENOBIOME), x + "," + z);
                xeno += inBox ? 1 : 0;
            }
        }
        // Requires at least one sample inside the box, so the loop above cannot pass without ever
        // testing the xenobiome case.
        assertTrue(xeno > 0);
    }

    @Test
    void xenobiomeSurfaceIsXenoGrassOverXenoStoneWhilePlainsKeepsGrassAndDirt() {
        class_1923 pos = xenobiomeChunk();
        // method_8326 and method_8328 give the chunk's first block x and z, so shifting right by 4
        // turns them back into chunk coordinates; the shift is arithmetic, so chunk -3 gives -48
        // and then -3 again.
        class_2791 xeno = world(class_1937.field_25179).getChunk(pos.method_8326() >> 4, pos.method_8328() >> 4);
        class_2791 plains = world(class_1937.field_25179).getChunk(0, 0);
        // Chunk (0,0) is the control, so it must not carry the xenobiome at the cell sampled here.
        assertFalse(plains.method_16359(0, 16, 0).method_40225(ModBiomes.XENOBIOME));
        int converted = 0;
        for (class_2791 chunk : new class_2791[] {xeno, plains}) {
            for (int x = chunk.method_12004().method_8326(); x < chunk.method_12004().method_8326() + 16; x++) {
                for (int z = chunk.method_12004().method_8328(); z < chunk.method_12004().method_8328() + 16; z++) {
                    // surfaceY is one above the highest block, so top is the y of the surface
                    // block itself.
                    int top = chunk.surfaceY(x, z) - 1;
                    // Biomes are read per 4-block cell in chunk-local terms; x & 15 keeps the
                    // local column correct for negative x, e.g. x = -37 gives 11 and then cell 2.
                    boolean isXeno = chunk.method_16359((x & 15) >> 2, top >> 2, (z & 15) >> 2).method_40225(ModBiomes.XENOBIOME);
                    converted += isXeno ? 1 : 0;
                    // The expected blocks are chosen from each column's own biome, so a chunk with
                    // mixed biomes still passes; in both cases the top block and three layers are
                    // checked, then class_2246.field_10340 at depth 4.
                    assertEquals(isXeno ? ModBlocks.XENO_GRASS_BLOCK : class_2246.field_10219, block(chunk, x, top, z));
                    for (int depth = 1; depth <= 3; depth++) {
                        assertEquals(isXeno ? ModBlocks.XENO_STONE : class_2246.field_10566, block(chunk, x, top - depth, z));
                    }
                    assertEquals(class_2246.field_10340, block(chunk, x, top - 4, z));
                }
            }
        }
        // Ensures that the chunk chosen by climate really produced xenobiome columns, so the
        // xenobiome branch ran at least once.
        assertTrue(converted > 0);
    }

    @Test
    void onlyTheHighestGrassTurnsAndOnlyDirtDirectlyBelowIt() {
        class_3218 overworld = world(class_1937.field_25179);
        class_1923 pos = xenobiomeChunk();
        // A fresh chunk is only populated, so the extra block can go in before the surface step
        // runs through method_12110.
        class_2791 chunk = new class_2791(pos, overworld.method_31607(), overworld.height());
        overworld.generator().populate(chunk);
        int x = pos.method_8326() + 8;
        int z = pos.method_8328() + 8;
        int top = chunk.surfaceY(x, z) - 1;
        // Puts a second class_2246.field_10219 five blocks above the surface, giving the column
        // two candidates with a gap between them.
        chunk.method_12010(new class_2338(x, top + 5, z), class_2246.field_10219.method_9564(), 0);
        overworld.generator().method_12110(new class_3233(overworld), null, null, chunk);
        // Only the highest candidate becomes XENO_GRASS_BLOCK, and the gap must read
        // class_2246.field_10124; the original surface block and the class_2246.field_10566 under
        // it stay unchanged.
        assertEquals(ModBlocks.XENO_GRASS_BLOCK, block(chunk, x, top + 5, z));
        assertEquals(class_2246.field_10124, block(chunk, x, top + 4, z));
        assertEquals(class_2246.field_10219, block(chunk, x, top, z));
        assertEquals(class_2246.field_10566, block(chunk, x, top - 1, z));
    }

    // The xenobiome's spawn list (frog and Xenling) is read in entity/MobsTest.
    @Test
    void biomeModificationsAddXenogemOreToEveryOverworldBiome() {
        class_2378<class_1959> biomes = world(class_1937.field_25179).method_30349().method_30530(class_7924.field_41236);
        // Two overworld ids and two others are checked in step class_2893.class_2895.field_13176;
        // getOrDefault makes a biome with no list for that step count as not holding the ore.
        for (String id : new String[] {"minecraft:plains", "miveto:xenobiome", "minecraft:nether_wastes", "miveto:art_gallery"}) {
            class_1959 biome = biomes.method_63535(class_2960.method_60654(id));
            boolean overworld = id.equals("minecraft:plains") || id.equals("miveto:xenobiome");
            assertEquals(overworld, biome.features.getOrDefault(class_2893.class_2895.field_13176, List.of())
                    .contains(BiomeGeneration.XENOGEM_ORE), id);
        }
    }

    // Every Xenogem Ore block of a generated chunk, bottom to top.
    List<class_2338> ores(class_3218 world, int chunkX, int chunkZ) {
        class_2791 chunk = world.getChunk(chunkX, chunkZ);
        List<class_2338> ores = new ArrayList<>();
        // The box covers the chunk's full 16 by 16 area from method_31607 up to method_31607 +
        // height - 1, so every y the world holds is scanned.
        for (class_2338 pos : class_2338.method_10097(new class_2338(chunkX * 16, world.method_31607(), chunkZ * 16),
                new class_2338(chunkX * 16 + 15, world.method_31607() + world.height() - 1, chunkZ * 16 + 15))) {
            if (chunk.method_8320(pos).method_27852(ModBlocks.XENOGEM_ORE)) {
                ores.add(pos.method_10062());
            }
        }
        return ores;
    }

    @Test
    void overworldChunksGrowXenogemOreInStoneAndOtherWorldsNone() {
        class_3218 overworld = world(class_1937.field_25179);
        class_1923 xeno = xenobiomeChunk();
        // Both chunk (0,0) and the xenobiome chunk must contain ore, and every ore block must lie
        // between y -64 and 37 inclusive.
        for (List<class_2338> ores : List.of(ores(overworld, 0, 0), ores(overworld, xeno.method_8326() >> 4, xeno.method_8328() >> 4))) {
            assertFalse(ores.isEmpty());
            for (class_2338 pos : ores) {
                assertTrue(pos.method_10264() >= -64 && pos.method_10264() <= 37, pos.toString());
            }
        }
        // class_1937.field_25180, class_1937.field_25181 and both mod dimensions must have no ore
        // in chunk (0,0); the key is used as the failure message.
        for (class_5321<class_1937> key : List.of(class_1937.field_25180, class_1937.field_25181, ModDimensions.ART_GALLERY, ModDimensions.ETERNAL_VOID)) {
            assertEquals(List.of(), ores(world(key), 0, 0), key.toString());
        }
        // Takes the lowest ore in chunk (0,0). Drops are cleared first so that index 0 is the drop
        // from this break. The spot must then read class_2246.field_10124, and the drop must be
        // the ore block's own item.
        class_2338 ore = ores(overworld, 0, 0).get(0);
        overworld.drops.clear();
        player().field_13987.breakBlock(ore);
        assertEquals(class_2246.field_10124, overworld.method_8320(ore).method_26204());
        assertEquals(ModBlocks.XENOGEM_ORE.method_8389(), overworld.drops.get(0).getValue().method_7909());
    }

    @Test
    void artGalleryChunkGetsOneEaselOnItsArtBlockFloor() {
        // Chunk (3,5) covers x 48..63 and z 80..95 (3 × 16 and 5 × 16), so these loops walk
        // exactly its columns. Every column needs ART_BLOCK at y 0, and exactly one easel must
        // stand at y 1, at the minimum corner (48, 80).
        class_2791 chunk = world(ModDimensions.ART_GALLERY).getChunk(3, 5);
        int easels = 0;
        for (int x = 48; x < 64; x++) {
            for (int z = 80; z < 96; z++) {
                assertEquals(ModBlocks.ART_BLOCK, block(chunk, x, 0, z));
                easels += block(chunk, x, 1, z) == ModBlocks.ART_GALLERY_EASEL ? 1 : 0;
            }
        }
        assertEquals(1, easels);
        assertEquals(ModBlocks.ART_GALLERY_EASEL, block(chunk, 48, 1, 80));
    }

    @Test
    void easelNeedsAnArtBlockBelowAndAFreeSpotAboveIt() {
        class_3233 gallery = new class_3233(world(ModDimensions.ART_GALLERY));
        world(ModDimensions.ART_GALLERY).getChunk(0, 0);
        // Placement at (0,1,0), the minimum corner of chunk (0,0), must fail. At (5,40,7) it
        // succeeds, and the easel ends up on the floor at y 1, not at the given y 40.
        assertFalse(ModFeatures.ART_GALLERY_EASEL.method_13151(new class_5821<>(gallery, new class_2338(0, 1, 0))));
        assertTrue(ModFeatures.ART_GALLERY_EASEL.method_13151(new class_5821<>(gallery, new class_2338(5, 40, 7))));
        assertEquals(ModBlocks.ART_GALLERY_EASEL, gallery.method_8320(new class_2338(5, 1, 7)).method_26204());
        class_3233 overworld = new class_3233(world(class_1937.field_25179));
        // In the world under class_1937.field_25179 the feature must refuse to place and must
        // leave (0,100,0) as class_2246.field_10124.
        assertFalse(ModFeatures.ART_GALLERY_EASEL.method_13151(new class_5821<>(overworld, new class_2338(0, 100, 0))));
        assertEquals(class_2246.field_10124, overworld.method_8320(new class_2338(0, 100, 0)).method_26204());
    }
}
