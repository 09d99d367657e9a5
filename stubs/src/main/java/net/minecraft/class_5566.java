// Stand-in for Minecraft's ChunkEntities: the entities of one chunk handed to storage.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_5566<T> {
    private final class_1923 pos;
    private final List<T> entities;

    public class_5566(class_1923 pos, List<T> entities) {
        this.pos = pos;
        this.entities = entities;
    }

    public class_1923 method_31741() {
        return pos;
    }

    public Stream<T> method_31742() {
        return entities.stream();
    }
}
