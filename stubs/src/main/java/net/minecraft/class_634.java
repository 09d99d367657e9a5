// Stand-in for Minecraft's ClientPlayNetworkHandler: applies server packets on the client and sends the client's to the server.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_634 {
    private final class_310 client;
    public final class_3244 serverListener;
    public Runnable onDisconnect = () -> {
    };
    private boolean disconnected;

    public class_634(class_310 client, class_3244 serverListener) {
        this.client = client;
        this.serverListener = serverListener;
    }

    @SuppressWarnings("unchecked")
    public void method_52787(class_2596<?> packet) {
        // The packet is handled at once on the server listener rather than sent over a connection
        // as in the game, and it is dropped after a disconnect.
        if (!this.disconnected) {
            ((class_2596<class_3244>) packet).method_11054(this.serverListener);
        }
    }

    public void disconnect(class_2561 reason) {
        if (this.disconnected) {
            return;
        }
        this.disconnected = true;
        // The server sees its end of the connection close.
        if (this.serverListener.isConnected()) {
            this.serverListener.method_10839(reason);
        }
        this.client.field_1705.bossBarHud.clear();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, this.client);
        this.onDisconnect.run();
    }

    // Death message: the local player's own death opens the death screen.
    public void method_34075(class_5892 packet) {
        class_746 player = this.client.field_1724;
        // Unlike the game, neither the immediate-respawn rule nor hardcore is checked, so the
        // death screen always opens.
        if (player != null && packet.comp_2275() == player.method_5628()) {
            this.client.method_1507(new class_418(packet.comp_2276()));
        }
    }

    // Respawn: a new local player replaces the old one, in the packet's dimension.
    public void method_11117(class_2724 packet) {
        class_746 old = this.client.field_1724;
        class_5321<class_1937> dimension = packet.comp_1728().comp_1554();
        class_638 world = this.client.field_1687;
        if (world == null || world.method_27983() != dimension) {
            world = new class_638(this.client, dimension);
        }
        class_746 player = new class_746(this.client, world, this, old.method_7334());
        player.method_5838(old.method_5628());
        this.client.setWorldAndPlayer(world, player);
        if (this.client.field_1755 instanceof class_418) {
            this.client.method_1507(null);
        }
    }

    // Game state change: winning the game skips the credits and asks to respawn at once.
    public void method_11085(class_2668 packet) {
        // The packet's value is ignored here, while the game shows the credits first when it is 1.
        if (packet.method_11491() == class_2668.field_25649) {
            this.method_52787(new class_2799(class_2799.class_2800.field_12774));
        }
    }

    // The click goes to the server's side of the menu, whose changes then come back to the client's.
    public void clickSlot(class_1703 menu, int slotId, int button, class_1713 actionType) {
        class_1703 serverMenu = this.serverListener.field_14140.field_7512;
        if (serverMenu != null && serverMenu.field_7763 == menu.field_7763) {
            serverMenu.method_7593(slotId, button, actionType, this.serverListener.field_14140);
            serverMenu.method_7623();
        }
    }

    public void closeMenu(class_1703 menu) {
        this.serverListener.field_14140.method_7346();
    }

    public void dropSelectedItem(boolean entireStack) {
        class_3222 player = this.serverListener.field_14140;
        class_1661 inventory = player.method_31548();
        class_1799 stack = inventory.method_5434(inventory.method_67532(), entireStack ? player.method_6047().method_7947() : 1);
        if (!stack.method_7960()) {
            player.method_7328(stack, false);
        }
    }
}
