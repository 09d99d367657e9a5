// Stand-in for Minecraft's ServerPlayNetworkHandler: one player's connection on the server side.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;
    public final String address;
    // Chat and system messages this player received, in order.
    public final List<class_2561> messages = new ArrayList<>();
    private boolean connected = true;

    public class_3244(MinecraftServer server, class_3222 player, String address) {
        this.server = server;
        this.field_14140 = player;
        this.address = address;
        player.field_13987 = this;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public boolean isConnected() {
        return connected;
    }

    // Server-to-client packets reach the local client only if it plays as this handler's player.
    @SuppressWarnings("unchecked")
    public void method_14364(class_2596<?> packet) {
        class_634 client = class_310.method_1551().method_1562();
        if (connected && client != null && client.serverListener == this) {
            ((class_2596<class_634>) packet).method_11054(client);
        }
    }

    public void receiveMessage(class_2561 message) {
        messages.add(message);
        server.log("[" + field_14140.method_7334().getName() + "] " + message.getString());
    }

    public void method_12068(class_2799 packet) {
        if (packet.method_12119() == class_2799.class_2800.field_12774 && field_14140.method_6032() <= 0.0F) {
            field_14140 = server.method_3760().method_14556(field_14140, false, class_1297.class_5529.field_26998);
        }
    }

    public void method_52396(class_2561 reason) {
        if (!connected) {
            return;
        }
        server.log(field_14140.method_7334().getName() + " lost connection: " + reason.getString());
        class_634 client = class_310.method_1551().method_1562();
        if (client != null && client.serverListener == this) {
            ClientPlayNetworking.leave();
            client.disconnect(reason);
        }
        method_10839(reason);
    }

    public void method_10839(class_2561 reason) {
        connected = false;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        server.method_3760().remove(field_14140);
        server.log(field_14140.method_7334().getName() + " left the game");
    }
}
