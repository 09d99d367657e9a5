// Stand-in for Minecraft's ServerEntityManager: sections, visible index, callbacks and known UUIDs of a world.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_5579<T extends class_5568> {
    private final Set<UUID> field_27261 = new HashSet<>();
    private final class_5576<T> field_27262;
    private final class_5565 field_27263;
    private final class_5570<T> field_27264 = new class_5570<>();
    private final class_5573<T> field_27265;

    public class_5579(Class<T> entityClass, class_5576<T> callbacks, class_5565 storage) {
        this.field_27262 = callbacks;
        this.field_27263 = storage;
        this.field_27265 = new class_5573<>(entityClass);
    }

    private boolean method_31831(T entity) {
        if (!field_27261.add(entity.method_5667())) {
            // This prints to standard error, while the game logs a warning through its logger.
            System.err.println("UUID of added entity already exists: " + entity);
            return false;
        }
        return true;
    }

    public boolean addNewEntity(T entity) {
        return method_31820(entity, false);
    }

    private boolean method_31820(T entity, boolean existing) {
        if (!method_31831(entity)) {
            return false;
        }
        long sectionPos = sectionKey(entity.method_24515());
        class_5572<T> section = field_27265.getOrCreate(sectionPos);
        section.method_31764(entity);
        entity.method_31744(new class_5580(entity, sectionPos, section));
        if (!existing) {
            field_27262.create(entity);
        }
        class_5584 status = statusOf(entity, section);
        if (status.method_31885()) {
            field_27264.add(entity);
            field_27262.startTracking(entity);
        }
        if (status.method_31883()) {
            field_27262.startTicking(entity);
        }
        return true;
    }

    private void method_31852(T entity) {
        entity.method_31745(class_1297.class_5529.field_27000);
        entity.method_31744(class_5569.field_27243);
    }

    // Stores every non-player entity per chunk, then unloads it (as a world does when it closes).
    public void close() {
        // The game flushes through its sections and then closes the storage; here entities are
        // grouped from the visible index and the storage stays open.
        Map<class_1923, List<T>> byChunk = new LinkedHashMap<>();
        for (T entity : field_27264.all()) {
            // Only players are left out here, while the game filters by each entity's own save
            // check.
            if (!entity.method_31747()) {
                class_2338 pos = entity.method_24515();
                byChunk.computeIfAbsent(new class_1923(pos.method_10263() >> 4, pos.method_10260() >> 4), c -> new ArrayList<>()).add(entity);
            }
        }
        for (Map.Entry<class_1923, List<T>> entry : byChunk.entrySet()) {
            @SuppressWarnings("unchecked")
            class_5566<class_1297> chunkEntities = new class_5566<>(entry.getKey(), (List<class_1297>) entry.getValue());
            field_27263.method_31760(chunkEntities);
            entry.getValue().forEach(this::method_31852);
        }
    }

    public class_5570<T> index() {
        return field_27264;
    }

    private static long sectionKey(class_2338 pos) {
        return class_4076.method_18682(pos).method_18694();
    }

    private static class_5584 statusOf(class_5568 entity, class_5572<?> section) {
        return entity.method_31747() ? class_5584.field_27291 : section.method_31768();
    }

    private void removeSectionIfEmpty(long sectionPos, class_5572<T> section) {
        if (section.method_31761()) {
            field_27265.method_31786(sectionPos);
        }
    }

    public class class_5580 implements class_5569 {
        private T field_27272;
        private long field_27273;
        private class_5572<T> field_27274;

        class_5580(T entity, long sectionPos, class_5572<T> section) {
            this.field_27272 = entity;
            this.field_27273 = sectionPos;
            this.field_27274 = section;
        }

        @Override
        public void method_31749() {
            long newPos = sectionKey(field_27272.method_24515());
            // Unlike the game, a move to another section does not rerun the tracking and ticking
            // callbacks, since here the status of old and new section is always the same.
            if (newPos != field_27273) {
                if (!field_27274.method_31767(field_27272)) {
                    System.err.println("Entity " + field_27272 + " wasn't found in section " + field_27273);
                }
                removeSectionIfEmpty(field_27273, field_27274);
                class_5572<T> newSection = field_27265.getOrCreate(newPos);
                newSection.method_31764(field_27272);
                field_27274 = newSection;
                field_27273 = newPos;
            }
        }

        @Override
        public void method_31750(class_1297.class_5529 reason) {
            if (!field_27274.method_31767(field_27272)) {
                System.err.println("Entity " + field_27272 + " wasn't found in section " + field_27273);
            }
            class_5584 status = statusOf(field_27272, field_27274);
            if (status.method_31883()) {
                field_27262.method_31799(field_27272);
            }
            if (status.method_31885()) {
                field_27262.method_31797(field_27272);
                field_27264.method_31757(field_27272);
            }
            if (reason == class_1297.class_5529.field_26998 || reason == class_1297.class_5529.field_26999) {
                field_27262.method_31801(field_27272);
            }
            field_27261.remove(field_27272.method_5667());
            field_27272.method_31744(class_5569.field_27243);
            removeSectionIfEmpty(field_27273, field_27274);
        }
    }
}
