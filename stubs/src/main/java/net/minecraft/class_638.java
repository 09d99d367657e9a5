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

    public void tickEntities() {
        if (this.client.field_1724 != null && this.client.field_1724.method_37908() == this) {
            this.client.field_1724.method_5773();
        }
    }
}
