// Stand-in for Fabric API's ClientPlayNetworking: the local client's connection to the in-process server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static class_3222 joinedPlayer;

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return joinedPlayer != null && PayloadTypeRegistry.playC2S().isRegistered(type) && ServerPlayNetworking.hasReceiver(type);
    }

    public static void send(class_8710 payload) {
        class_3222 player = joinedPlayer();
        if (player == null) {
            throw new IllegalStateException("Cannot send " + payload.method_56479() + " while not in game");
        }
        ServerPlayNetworking.receive(player, PayloadTypeRegistry.playC2S().transmit(payload));
    }

    // Host: the server's join pairs the local client with its server player (after the client's local player exists)
    // and sends it the synced attachments, as the game does on join; call again when the server player is replaced.
    public static void joinAs(class_3222 player) {
        joinedPlayer = player;
        player.getAttachmentMap().forEach((type, value) -> syncToClient(player, type, value));
    }

    public static void leave() {
        joinedPlayer = null;
    }

    // The current server player of the joined player (respawn replaces the object, the UUID stays).
    public static class_3222 joinedPlayer() {
        if (joinedPlayer != null && joinedPlayer.method_31481() && joinedPlayer.method_5682() != null) {
            for (class_3222 player : joinedPlayer.method_5682().method_3760().method_14571()) {
                if (player.method_5667().equals(joinedPlayer.method_5667())) {
                    joinedPlayer = player;
                }
            }
        }
        return joinedPlayer;
    }

    public static boolean isJoinedAs(class_3222 player) {
        return joinedPlayer != null && joinedPlayer.method_5667().equals(player.method_5667());
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        // The handler runs at once on the calling thread, whereas Fabric API runs play payload
        // handlers on the client's main thread.
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            class_310 client = class_310.method_1551();
            // This context gives only the client, whereas Fabric API's context also gives the
            // player and a response sender.
            handler.receive(payload, new Context() {
                public class_310 client() {
                    return client;
                }
            });
        }
    }

    // Copies a synced attachment value of the joined server player, through its codec, onto the local player.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void syncToClient(class_3222 target, AttachmentType<?> type, Object value) {
        if (type.syncCodec() == null || !isJoinedAs(target) || !type.syncPredicate().test(target, target)) {
            return;
        }
        class_746 local = class_310.method_1551().field_1724;
        if (local == null) {
            return;
        }
        if (value == null) {
            local.getAttachmentMap().remove(type);
        } else {
            local.getAttachmentMap().put(type, PayloadTypeRegistry.encodeAndDecode((net.minecraft.class_9139) type.syncCodec(), value));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
