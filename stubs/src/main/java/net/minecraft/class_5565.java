// Stand-in for Minecraft's EntityChunkDataAccess: keeps the entities stored per chunk when a world saves.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5565 {
    public final Map<class_1923, List<class_1297>> stored = new HashMap<>();

    public void method_31760(class_5566<class_1297> chunkEntities) {
        // The list is kept in memory here, while the game writes the chunk's entities to disk.
        stored.put(chunkEntities.method_31741(), chunkEntities.method_31742().toList());
    }
}
