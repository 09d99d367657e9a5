// Stand-in for Minecraft's ChunkRegion: the world as seen while a chunk generates (neighbours get terrain only).
package net.minecraft;

public class class_3233 implements class_1936 {
    private final class_3218 world;

    public class_3233(class_3218 world) {
        this.world = world;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return world.terrainChunk(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Writes to any chunk, with no limit to the region Minecraft enforces.
        return world.terrainChunk(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, flags) != null;
    }

    @Override
    public int method_31607() {
        return world.method_31607();
    }
}
