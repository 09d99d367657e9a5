// Stand-in for Minecraft's EntityList: the entities a world ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class class_5574 {
    private final Set<class_1297> entities = new LinkedHashSet<>();

    public void add(class_1297 entity) {
        entities.add(entity);
    }

    public void method_31792(class_1297 entity) {
        entities.remove(entity);
    }

    // Iterates a snapshot, so entities may be added or removed while ticking.
    public void forEach(Consumer<class_1297> action) {
        for (class_1297 entity : new ArrayList<>(entities)) {
            action.accept(entity);
        }
    }
}
