// Stand-in for Minecraft's ClientWorld: the client's copy of one dimension, ticking the local player.
package net.minecraft;

public class class_638 extends class_1937 {
    public static final class_2561 field_61021 = class_2561.method_43471("multiplayer.status.quitting");
    private final class_310 client;

    public class_638(class_310 client, class_5321<class_1937> dimension) {
        super(dimension, true);
        this.client = client;
    }

    public void method_8525(class_2561 reason) {
        class_634 handler = this.client.method_1562();
        if (handler != null) {
            handler.disconnect(reason);
        }
    }

    // Single player: the client's copy of a block follows the integrated server's world (as chunk data brings it); its
    // block entity is the client's own, holding only what menus and packets send it.
    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_3222 player = net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.joinedPlayer();
        class_3218 world = player == null ? null : player.method_5682().method_3847(method_27983());
        if (world != null && method_8320(pos) != world.method_8320(pos)) {
            method_8652(pos, world.method_8320(pos), 3);
        }
        return super.method_8321(pos);
    }

    /**
     * Only the local player is ticked here, and only while it is in this world; Minecraft's
     * ClientWorld ticks every loaded entity.
     */
    public void tickEntities() {
        if (this.client.field_1724 != null && this.client.field_1724.method_37908() == this) {
            this.client.field_1724.field_6012++;
            this.client.field_1724.method_5773();
        }
    }
}
