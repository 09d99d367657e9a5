// Stand-in for Minecraft's ServerPlayNetworkHandler: one player's connection on the server side.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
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

    // The player's item-use packet: Fabric's UseItemCallback, then the held stack's use.
    public class_1269 useItem(class_1268 hand) {
        class_3222 player = field_14140;
        class_1269 result = UseItemCallback.EVENT.invoker().interact(player, player.method_51469(), hand);
        return result != class_1269.field_5811 ? result : player.method_5998(hand).method_7913(player.method_51469(), player, hand);
    }

    // The player's use on a block: the block's own use, then the held item's.
    public class_1269 useItemOn(class_1268 hand, class_3965 hit) {
        class_3222 player = field_14140;
        class_2680 state = player.method_51469().method_8320(hit.method_17777());
        class_1269 result = state.method_26204().method_55766(state, player.method_51469(), hit.method_17777(), player, hit);
        return result != class_1269.field_5811 ? result : player.method_5998(hand).method_7909().useOnBlock(player, hand, hit);
    }

    // The player's attack packet: Fabric's AttackEntityCallback (no hit result on the server), then the attack.
    public void attack(class_1297 target) {
        class_3222 player = field_14140;
        if (AttackEntityCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, target, null) == class_1269.field_5811) {
            player.method_7324(target);
        }
    }

    // The player breaks a block: it becomes air, then the block's after-break runs with the held tool.
    public void breakBlock(class_2338 pos) {
        class_3222 player = field_14140;
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        // Unlike Minecraft's block breaking, the block's on-break call never runs, and after-break
        // runs without the harvest check or the creative-mode skip.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        state.method_26204().method_9556(world, player, pos, state, blockEntity, player.method_6047().method_7972());
    }

    public void receiveMessage(class_2561 message) {
        messages.add(message);
        server.log("[" + field_14140.method_7334().getName() + "] " + message.getString());
    }

    public void method_12068(class_2799 packet) {
        if (packet.method_12119() == class_2799.class_2800.field_12774 && (field_14140.method_6032() <= 0.0F || field_14140.notInAnyWorld)) {
            boolean alive = field_14140.notInAnyWorld;
            field_14140.notInAnyWorld = false;
            field_14140 = server.method_3760().method_14556(field_14140, alive, class_1297.class_5529.field_26998);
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
        if (connected) {
            method_10839(reason);
        }
    }

    public void method_10839(class_2561 reason) {
        connected = false;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        server.method_3760().remove(field_14140);
        // The departure is only logged; Minecraft also broadcasts a left-the-game message to the
        // remaining players.
        server.log(field_14140.method_7334().getName() + " left the game");
    }
}
