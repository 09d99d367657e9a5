// Stand-in for Minecraft's Chunk: block states in 16x16x16 sections (null section = air) and a biome per 4x4 column.
package net.minecraft;

public class class_2791 implements class_1922 {
    private final class_1923 pos;
    private final int bottomY;
    private final int height;
    private final class_2680[][] sections;
    @SuppressWarnings("unchecked")
    private final class_6880<class_1959>[] biomes = new class_6880[16];
    public boolean decorated;

    public class_2791(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.height = height;
        this.sections = new class_2680[(height + 15) >> 4][];
    }

    public class_1923 method_12004() {
        return pos;
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return bottomY + height;
    }

    private static int index(int x, int y, int z) {
        return ((y & 15) << 8) | ((z & 15) << 4) | (x & 15);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264() - bottomY;
        if (y < 0 || y >= height || sections[y >> 4] == null) {
            return class_2246.field_10124.method_9564();
        }
        class_2680 state = sections[y >> 4][index(pos.method_10263(), y, pos.method_10260())];
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    public class_2680 method_12010(class_2338 pos, class_2680 state, int flags) {
        int y = pos.method_10264() - bottomY;
        if (y < 0 || y >= height) {
            return null;
        }
        class_2680 old = method_8320(pos);
        if (sections[y >> 4] == null) {
            sections[y >> 4] = new class_2680[4096];
        }
        sections[y >> 4][index(pos.method_10263(), y, pos.method_10260())] = state;
        return old;
    }

    // The lowest y above the column's highest non-air block.
    public int surfaceY(int x, int z) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int y = method_31600() - 1; y >= bottomY; y--) {
            pos.method_10103(x, y, z);
            if (!method_8320(pos).method_26215()) {
                return y + 1;
            }
        }
        return bottomY;
    }

    public class_6880<class_1959> method_16359(int biomeX, int biomeY, int biomeZ) {
        // biomeY is ignored: this stub keeps one biome per 4x4 column, while Minecraft stores
        // biomes in 4x4x4 cells in each section.
        return biomes[(biomeZ & 3) << 2 | (biomeX & 3)];
    }

    public void setBiome(int biomeX, int biomeZ, class_6880<class_1959> biome) {
        biomes[(biomeZ & 3) << 2 | (biomeX & 3)] = biome;
    }
}
