// Stand-in for Minecraft's ProjectileUtil: the entity raycast.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    // Nearest entity in the box (matching the predicate) whose bounding box the segment start-end crosses.
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box,
                                          Predicate<class_1297> predicate, double maxDistanceSquared) {
        class_1297 best = null;
        class_243 bestPos = null;
        double bestDistance = maxDistanceSquared;
        // Candidate boxes are not grown by their targeting margin, and riders of the caller's own
        // vehicle get no special handling, unlike Minecraft's raycast.
        for (class_1297 candidate : entity.method_37908().method_8333(entity, box, predicate)) {
            class_243 hit = clip(candidate.method_5829(), start, end);
            if (hit == null) {
                continue;
            }
            double distance = start.method_1025(hit);
            if (distance < bestDistance || bestDistance == 0) {
                best = candidate;
                bestPos = hit;
                bestDistance = distance;
            }
        }
        return best == null ? null : new class_3966(best, bestPos);
    }

    // Slab test: where the segment enters the box (the start itself when it begins inside), or null.
    private static class_243 clip(class_238 box, class_243 start, class_243 end) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta[axis];
            double t2 = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) {
            return null;
        }
        return new class_243(from[0] + delta[0] * enter, from[1] + delta[1] * enter, from[2] + delta[2] * enter);
    }
}
