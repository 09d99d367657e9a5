// Stand-in for Minecraft's MinecraftClient: the one client, with its player, world, screen, HUD, keys, tasks and frames.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import com.mojang.authlib.GameProfile;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_4071 overlay;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public final class_329 field_1705;
    private class_1041 window = new class_1041(854, 480, 1, 1);
    private class_634 networkHandler;
    private boolean integratedServer;
    private final Set<Integer> keysDown = new HashSet<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running;

    public class_310() {
        instance = this;
        this.field_1705 = new class_329(this);
    }

    public static class_310 method_1551() {
        // The first call builds a client when none exists yet; in Minecraft this getter only
        // returns the instance the game already made.
        if (instance == null) {
            new class_310();
        }
        return instance;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    // The window resized or moved to another display: the open screen is laid out again.
    public void resize(class_1041 window) {
        this.window = window;
        if (this.field_1755 != null) {
            this.field_1755.init(this, window.method_4486(), window.method_4502());
        }
    }

    // The use key on an item: Fabric's UseItemCallback on the client first; on a pass the client predicts the use, then the server runs it.
    public class_1269 useItem(class_1268 hand) {
        class_1269 result = UseItemCallback.EVENT.invoker().interact(field_1724, field_1687, hand);
        if (result != class_1269.field_5811) {
            return result;
        }
        result = field_1724.method_5998(hand).method_7913(field_1687, field_1724, hand);
        method_1562().serverListener.useItem(hand);
        return result;
    }

    public class_634 method_1562() {
        return this.networkHandler;
    }

    public boolean method_1542() {
        return this.integratedServer;
    }

    // The current server entry: single player has none.
    public String method_1558() {
        // Gives a fixed address string whatever server was joined, where Minecraft returns its
        // server-entry object.
        return this.integratedServer || this.networkHandler == null ? null : "localhost";
    }

    // Joining a world: the server side hands over its connection, the client world and the profile.
    public class_746 joinWorld(class_634 handler, class_638 world, GameProfile profile, boolean integratedServer) {
        this.networkHandler = handler;
        this.integratedServer = integratedServer;
        class_746 player = new class_746(this, world, handler, profile);
        this.setWorldAndPlayer(world, player);
        this.method_1507(null);
        return player;
    }

    public void setWorldAndPlayer(class_638 world, class_746 player) {
        this.field_1687 = world;
        this.field_1724 = player;
    }

    public void method_1507(class_437 screen) {
        if (screen == null && this.field_1687 == null) {
            screen = new class_442();
        } else if (screen == null && this.field_1724 != null && this.field_1724.method_29504()) {
            screen = new class_418(null);
        }
        // The old screen is dropped without its close hook, unlike Minecraft, which calls that
        // hook on the outgoing screen first.
        this.field_1755 = screen;
        if (screen != null) {
            class_304.releaseAll();
            screen.init(this, this.window.method_4486(), this.window.method_4502());
        }
    }

    public void method_18502(class_4071 overlay) {
        this.overlay = overlay;
    }

    // Leaving the world in single player (saving) or multiplayer (progress screen).
    public void method_72099() {
        this.disconnect();
    }

    public void method_72100() {
        this.disconnect();
    }

    private void disconnect() {
        if (this.networkHandler != null) {
            this.networkHandler.disconnect(class_638.field_61021);
        }
        this.networkHandler = null;
        this.integratedServer = false;
        this.field_1724 = null;
        this.field_1687 = null;
        this.field_1755 = null;
    }

    @Override
    public void execute(Runnable task) {
        // Always queues the task for the next runTasks, even when called on the ticking thread;
        // Minecraft runs it at once when called on the client thread outside its task loop.
        this.tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
    }

    public boolean isKeyDown(int keyCode) {
        return this.keysDown.contains(keyCode);
    }

    // A key going down: an open screen gets it first, else it counts as a key-binding press.
    public void pressKey(int keyCode, int modifiers) {
        this.keysDown.add(keyCode);
        if (this.field_1755 != null) {
            this.field_1755.method_25404(keyCode, 0, modifiers);
        } else {
            class_304.onKeyPressed(keyCode);
        }
    }

    public void releaseKey(int keyCode) {
        this.keysDown.remove(keyCode);
        class_304.onKeyReleased(keyCode);
    }

    private double guiMouseX() {
        return this.field_1729.method_1603() * this.window.method_4486() / this.window.method_4480();
    }

    private double guiMouseY() {
        return this.field_1729.method_1604() * this.window.method_4502() / this.window.method_4507();
    }

    // Mouse actions at GUI coordinates, given to the open screen.
    public void moveMouse(double guiX, double guiY) {
        double oldX = this.guiMouseX();
        double oldY = this.guiMouseY();
        this.field_1729.moveTo(guiX * this.window.method_4480() / this.window.method_4486(), guiY * this.window.method_4507() / this.window.method_4502());
        if (this.field_1755 != null && this.mouseButtonDown >= 0) {
            this.field_1755.method_25403(guiX, guiY, this.mouseButtonDown, guiX - oldX, guiY - oldY);
        }
    }

    private int mouseButtonDown = -1;

    public void pressMouse(int button) {
        this.mouseButtonDown = button;
        if (this.field_1755 != null) {
            this.field_1755.method_25402(this.guiMouseX(), this.guiMouseY(), button);
        } else if (button == 0) {
            class_304.onKeyPressed(this.field_1690.field_1886.keyCode);
        }
    }

    public void releaseMouse(int button) {
        this.mouseButtonDown = -1;
        if (this.field_1755 != null) {
            this.field_1755.mouseReleased(this.guiMouseX(), this.guiMouseY(), button);
        } else if (button == 0) {
            class_304.onKeyReleased(this.field_1690.field_1886.keyCode);
        }
    }

    public void scrollMouse(double amount) {
        if (this.field_1755 != null) {
            this.field_1755.method_25401(this.guiMouseX(), this.guiMouseY(), 0.0D, amount);
        }
    }

    public void tick() {
        this.runTasks();
        if (this.field_1755 != null) {
            this.field_1755.method_25393();
        }
        if (this.field_1755 == null && this.overlay == null && this.field_1724 != null) {
            this.method_1508();
        }
        if (this.field_1687 != null) {
            this.field_1687.tickEntities();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void method_1508() {
        while (this.field_1690.field_1869.method_1436()) {
            if (!this.field_1724.method_7325()) {
                // The drop key is the only binding read here, and no hand swing follows a drop as
                // it does in Minecraft.
                this.field_1724.dropSelectedItem(class_437.method_25441());
            }
        }
    }

    // One frame: HUD in a world, then the screen, then the overlay.
    public class_332 render() {
        class_332 graphics = new class_332(this.window.method_4486(), this.window.method_4502());
        int mouseX = (int) this.guiMouseX();
        int mouseY = (int) this.guiMouseY();
        if (this.field_1687 != null && this.field_1724 != null) {
            this.field_1705.render(graphics, 1.0F);
        }
        if (this.field_1755 != null) {
            this.field_1755.renderWithBackground(graphics, mouseX, mouseY, 1.0F);
        }
        if (this.overlay != null) {
            this.overlay.method_25394(graphics, mouseX, mouseY, 1.0F);
        }
        return graphics;
    }

    // The client's own loop, for a client run on its own thread: tick 20 times a second until stopped.
    public void method_1514() {
        this.running = true;
        while (this.running) {
            this.tick();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                this.running = false;
            }
        }
    }
}
