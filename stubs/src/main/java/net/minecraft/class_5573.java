// Stand-in for Minecraft's SectionedEntityCache: entity sections by packed section position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5573<T extends class_5568> {
    private final Class<T> entityClass;
    private final Map<Long, class_5572<T>> sections = new HashMap<>();

    public class_5573(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public class_5572<T> method_31785(long sectionPos) {
        return sections.get(sectionPos);
    }

    public class_5572<T> getOrCreate(long sectionPos) {
        // New sections always take this one status here, while the game asks the chunk's loading
        // level.
        return sections.computeIfAbsent(sectionPos, p -> new class_5572<>(entityClass, class_5584.field_27291));
    }

    public void method_31786(long sectionPos) {
        sections.remove(sectionPos);
    }
}
