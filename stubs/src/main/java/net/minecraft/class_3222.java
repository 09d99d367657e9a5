// Stand-in for Minecraft's ServerPlayerEntity: connection, messages, death message, screens, teleports, respawn copy.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Optional;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    private int screenHandlerSyncId;
    public boolean notInAnyWorld;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    // Host: leaving the End through its exit portal: in no world until the client, shown the win screen, asks to respawn.
    public void leaveTheEnd() {
        notInAnyWorld = true;
        field_13987.method_14364(new class_2668(class_2668.field_25649));
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public String method_14209() {
        return field_13987 == null ? "local" : field_13987.address;
    }

    public boolean method_7336(class_1934 gameMode) {
        if (gameMode() == gameMode) {
            return false;
        }
        // Only the mode changes; Minecraft also tells the client and the player list.
        setGameMode(gameMode);
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null) {
            field_7512.method_7623();
        }
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return super.method_64397(world, source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        class_2561 message = method_6066().method_5548();
        field_13987.method_14364(new class_5892(method_5628(), message));
        // The message always goes to every player, without Minecraft's showDeathMessages rule or
        // team visibility.
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7353(message, false);
        }
        super.method_6078(source);
    }

    // ---- messages and screens
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // The overlay flag is ignored, so action-bar text lands in the message list like any chat
        // line.
        if (field_13987 != null) {
            field_13987.receiveMessage(message);
        }
    }

    public void method_64398(class_2561 message) {
        method_7353(message, false);
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        // An open menu is replaced without being closed, unlike Minecraft, which closes the
        // current one before a new one opens.
        field_7512 = handler;
        if (ClientPlayNetworking.isJoinedAs(this)) {
            openClientScreen(handler, factory);
        }
        return OptionalInt.of(screenHandlerSyncId);
    }

    // The joined client builds its own menu (Fabric's extended types from the opening data sent through their codec) and shows its screen.
    private void openClientScreen(class_1703 handler, class_3908 factory) {
        class_746 local = class_310.method_1551().field_1724;
        class_3917<?> type = handler.getType();
        if (local == null || type == null) {
            return;
        }
        local.field_7512 = type instanceof ExtendedScreenHandlerType<?, ?> extended && factory instanceof ExtendedScreenHandlerFactory<?> provider
                ? extended.createFromOpeningData(screenHandlerSyncId, local.method_31548(), provider.getScreenOpeningData(this))
                : type.create(screenHandlerSyncId, local.method_31548());
        class_3929.openScreen(local.field_7512, factory.method_5476());
        handler.syncHandler = new class_1703.SyncHandler() {
            public void updateSlot(class_1703 menu, int slot, class_1799 stack) {
                clientMenu(menu).ifPresent(client -> client.method_7611(slot).method_7673(stack));
            }

            public void updateCursor(class_1703 menu, class_1799 stack) {
                clientMenu(menu).ifPresent(client -> client.method_34254(stack));
            }

            // The data packet carries each value as 16 bits.
            public void updateData(class_1703 menu, int id, int value) {
                clientMenu(menu).ifPresent(client -> client.method_7606(id, (short) value));
            }
        };
        handler.method_7623();
    }

    // The local player's menu, while it is the client's side of this server menu.
    private static Optional<class_1703> clientMenu(class_1703 menu) {
        class_746 local = class_310.method_1551().field_1724;
        return local == null || local.field_7512 == null || local.field_7512.field_7763 != menu.field_7763 ? Optional.empty() : Optional.of(local.field_7512);
    }

    // ---- teleports
    public class_3222 method_61275(class_5454 target) {
        return (class_3222) method_5731(target);
    }

    @Override
    public void moveToWorld(class_3218 from, class_3218 to, class_5454 target) {
        super.moveToWorld(from, to, target);
        if (field_13987 != null) {
            field_13987.method_14364(new class_2724(new class_8589(to.method_27983()), (byte) 1));
        }
    }

    // ---- respawn: the new player takes over the old one's state
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        setGameMode(oldPlayer.gameMode());
        // On death no items are copied even with the keepInventory rule, which in Minecraft keeps
        // them.
        if (alive) {
            for (int slot = 0; slot < method_31548().method_5439(); slot++) {
                method_31548().method_5447(slot, oldPlayer.method_31548().method_5438(slot));
            }
            method_6033(oldPlayer.method_6032());
        }
        oldPlayer.copyAttachmentsTo(this, !alive);
    }

    // ---- save data
    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
    }
}
