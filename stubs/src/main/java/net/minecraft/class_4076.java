// Stand-in for Minecraft's ChunkSectionPos: the coordinates of a 16x16x16 section.
package net.minecraft;

public class class_4076 {
    private final int x;
    private final int y;
    private final int z;

    private class_4076(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_4076 method_18682(class_2338 pos) {
        return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }

    /** Packs section coordinates into the long used as a section key. */
    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFL) << 42 | ((long) y & 0xFFFFFL) | ((long) z & 0x3FFFFFL) << 20;
    }

    public long method_18694() {
        return asLong(x, y, z);
    }
}
