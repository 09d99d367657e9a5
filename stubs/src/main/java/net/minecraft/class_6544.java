// Stand-in for Minecraft's MultiNoiseUtil: climate parameter boxes and the nearest-box search.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.List;

public class class_6544 {
    static long quantize(float value) {
        return (long) (value * 10000.0F);
    }

    // Returns the value whose box is nearest to the point; at equal distance the later entry wins.
    public static <T> T findNearest(List<Pair<class_4762, T>> entries, long[] point) {
        T best = null;
        long bestDistance = Long.MAX_VALUE;
        for (Pair<class_4762, T> entry : entries) {
            long distance = entry.getFirst().distance(point);
            if (distance <= bestDistance) {
                bestDistance = distance;
                best = entry.getSecond();
            }
        }
        return best;
    }

    public static class class_4762 {
        private final class_6546[] parameters;
        private final long offset;

        public class_4762(class_6546 temperature, class_6546 humidity, class_6546 continentalness, class_6546 erosion,
                class_6546 depth, class_6546 weirdness, long offset) {
            this.parameters = new class_6546[] {temperature, humidity, continentalness, erosion, depth, weirdness};
            this.offset = offset;
        }

        // Point order: temperature, humidity, continentalness, erosion, depth, weirdness.
        public long distance(long[] point) {
            long sum = offset * offset;
            for (int i = 0; i < parameters.length; i++) {
                long d = parameters[i].distance(point[i]);
                sum += d * d;
            }
            return sum;
        }
    }

    public static final class class_6546 {
        private final long min;
        private final long max;

        private class_6546(long min, long max) {
            this.min = min;
            this.max = max;
        }

        public static class_6546 method_38120(float point) {
            return method_38121(point, point);
        }

        public static class_6546 method_38121(float min, float max) {
            if (min > max) {
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            }
            return new class_6546(quantize(min), quantize(max));
        }

        long distance(long value) {
            return value < min ? min - value : value > max ? value - max : 0L;
        }
    }
}
