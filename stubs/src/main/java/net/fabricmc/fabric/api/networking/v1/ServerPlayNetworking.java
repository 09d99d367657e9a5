// Stand-in for Fabric API's ServerPlayNetworking: payloads to the joined client, receivers for the client's payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        // Unlike Fabric, this does not check that the type was registered with playC2S before
        // accepting a receiver.
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type);
    }

    // Only the player the local client is joined as has a client to receive it.
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.playS2C().transmit(payload);
        if (ClientPlayNetworking.isJoinedAs(player)) {
            ClientPlayNetworking.receive(decoded);
        }
    }

    // Host: hands a payload decoded on the server side to its receiver (none registered: dropped).
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            // Fabric's context also offers responseSender(); this one has only player and server.
            handler.receive(payload, new Context() {
                public class_3222 player() {
                    return player;
                }

                public MinecraftServer server() {
                    return player.method_5682();
                }
            });
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }
}
