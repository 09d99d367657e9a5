// Stand-in for Minecraft's TeleportTarget: where an entity goes, and what runs after.
package net.minecraft;

import java.util.Set;

public record class_5454(class_3218 world, class_243 position, class_243 velocity, float yaw, float pitch,
                         boolean missingRespawnBlock, boolean asPassenger, Set<class_2709> relatives,
                         class_9823 postTeleportTransition) {
    public static final class_9823 field_52245 = entity -> {
    };

    public interface class_9823 {
        void onTransition(class_1297 entity);
    }
}
