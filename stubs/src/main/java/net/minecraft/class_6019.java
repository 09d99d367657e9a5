// Stand-in for Minecraft's UniformIntProvider: a uniformly random int in [min, max].
package net.minecraft;

import java.util.random.RandomGenerator;

public class class_6019 {
    private final int min;
    private final int max;

    private class_6019(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static class_6019 method_35017(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        }
        return new class_6019(min, max);
    }

    public int sample(RandomGenerator random) {
        return min + random.nextInt(max - min + 1);
    }
}
