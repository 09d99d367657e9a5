// Stand-in for Minecraft's client Main: single player in one JVM (integrated server + client), and the in-process game tests drive.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2724;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8589;
import net.minecraft.server.MinecraftServer;

/**
 * Minecraft's Main only reads launch options and starts the client. The in-process integrated
 * server, the direct player join, the stdin command loop and the helpers for ticking, commands and
 * extra players exist only in this stub.
 */
public class Main {
    public static final String PLAYER_NAME = "Player";

    public final Path runDir;
    public final MinecraftServer server;
    public final class_310 client;
    // Every line the game printed (feedback, errors, chat, joins), in order.
    public final List<String> log = new ArrayList<>();
    private final boolean echo;

    private Main(Path runDir, boolean echo) {
        this.runDir = runDir;
        this.echo = echo;
        FabricLoaderImpl.boot();
        this.client = class_310.method_1551();
        this.server = new MinecraftServer(runDir);
        this.server.setConsole(this::print);
        this.server.start();
        class_3244 handler = server.joinPlayer(PLAYER_NAME, "127.0.0.1");
        if (handler == null) {
            return;
        }
        server.method_3760().setOpLevel(handler.field_14140.method_5667(), 4);
        class_3222 player = handler.field_14140;
        // The local player has the server player's network id, as the join packet gives it.
        client.joinWorld(new class_634(client, handler), new class_638(client, player.method_51469().method_27983()), player.method_7334(), true)
                .method_5838(player.method_5628());
        ClientPlayNetworking.joinAs(player);
        syncClient();
        server.firePlayerJoin(handler);
        syncClient();
    }

    // Boots the loader and the mod, starts the server and joins "Player" (operator level 4) with the client.
    public static Main launch(Path runDir) {
        return new Main(runDir, false);
    }

    private void print(String line) {
        log.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    // The server player the client plays as (a respawn replaces the object).
    public class_3222 player() {
        return ClientPlayNetworking.joinedPlayer();
    }

    public class_746 clientPlayer() {
        return client.field_1724;
    }

    // One game tick: the server (worlds, END_SERVER_TICK), then the client, then the client is brought in step.
    public void tick() {
        server.tick();
        client.tick();
        syncClient();
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            tick();
        }
    }

    public record CommandResult(int result, List<String> feedback, List<String> errors) {
    }

    // Runs a command line as the local player, as if typed in chat.
    public CommandResult runCommand(String command) {
        if (player() == null) {
            print("Not connected: " + command);
            return new CommandResult(0, List.of(), List.of("Not connected"));
        }
        return runCommand(player(), command);
    }

    public CommandResult runCommand(class_3222 player, String command) {
        List<String> feedback = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        String name = player.method_7334().getName();
        class_2168 source = new class_2168(server, player, server.method_3760().getOpLevel(player.method_5667()), (message, error) -> {
            (error ? errors : feedback).add(message.getString());
            if (error) {
                print("[" + name + "] Error: " + message.getString());
            } else {
                player.field_13987.receiveMessage(message);
            }
        });
        int result = server.getCommandManager().execute(source, command);
        syncClient();
        return new CommandResult(result, feedback, errors);
    }

    // Joins another player (no client of their own) at operator level 0.
    public class_3222 joinPlayer(String name) {
        return joinPlayer(name, "127.0.0." + (server.method_3760().method_14571().size() + 1));
    }

    public class_3222 joinPlayer(String name, String address) {
        class_3244 handler = server.joinPlayer(name, address);
        if (handler == null) {
            return null;
        }
        server.firePlayerJoin(handler);
        return handler.field_14140;
    }

    // Saves players and saved data into the run directory.
    public void stop() {
        server.stop();
        ClientPlayNetworking.leave();
    }

    // Stops, then starts a new server on the same run directory, reading back what was saved.
    public Main restart() {
        stop();
        return new Main(runDir, echo);
    }

    // The server is authoritative: the client's world, the local player's position, health and equipment follow it.
    private void syncClient() {
        class_3222 player = player();
        class_746 local = client.field_1724;
        if (player == null || local == null || player.field_13987 == null || !player.field_13987.isConnected()) {
            return;
        }
        if (client.field_1687 == null || client.field_1687.method_27983() != player.method_51469().method_27983()) {
            player.field_13987.method_14364(new class_2724(new class_8589(player.method_51469().method_27983()), (byte) 3));
            local = client.field_1724;
        }
        if (!local.method_19538().equals(player.method_19538())) {
            local.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        }
        local.method_36456(player.method_36454());
        local.method_36457(player.method_36455());
        if (local.method_6032() != player.method_6032()) {
            local.method_6033(player.method_6032());
        }
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            class_1799 shown = local.method_6118(slot);
            if (stack.method_7947() != shown.method_7947() || !class_1799.areItemsAndComponentsEqual(stack, shown)) {
                // As the inventory's slot updates do: worn and offhand slots are set in the local inventory.
                if (slot.inventorySlot() < 0) {
                    local.method_5673(slot, stack.method_7972());
                } else {
                    local.method_31548().method_5447(slot.inventorySlot(), stack.method_7972());
                }
            }
        }
        if (local.gameMode() != player.gameMode()) {
            local.setGameMode(player.gameMode());
        }
    }

    // The start: boots, joins "Player", ticks 20 times a second and runs each line typed on stdin as a command.
    public static void main(String[] args) throws InterruptedException {
        Path runDir = Path.of(".");
        // Only --gameDir is read here. Minecraft's Main reads many more launch options and opens
        // the game window instead of taking commands from stdin.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                runDir = Path.of(args[i + 1]);
            }
        }
        Main game = new Main(runDir, true);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        game.print("Ready: type commands (without or with '/'), 'stop' to save and quit");
        while (true) {
            long start = System.nanoTime();
            String line;
            while ((line = lines.poll()) != null) {
                line = line.trim();
                if (line.equals("stop") || line.equals("/stop")) {
                    game.stop();
                    game.print("Saved and stopped");
                    return;
                }
                if (!line.isEmpty()) {
                    game.runCommand(line);
                }
            }
            game.tick();
            long sleep = 1000L / game.server.getTickRate() - (System.nanoTime() - start) / 1_000_000L;
            if (sleep > 0) {
                Thread.sleep(sleep);
            }
        }
    }
}
