// Stand-in for Minecraft's PlayerManager: online players, joining, respawn, operator levels and bans.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> opLevels = new HashMap<>();
    private final Map<UUID, String> bannedPlayers = new HashMap<>();
    private final Map<String, String> bannedIps = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 getPlayer(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    // Places a player who logged in into their world and the list.
    public void onPlayerConnect(class_3222 player) {
        // Only lists and spawns the player; vanilla also sends the game join packets and announces
        // the join.
        players.add(player);
        player.method_51469().method_8649(player);
    }

    // Saves and removes a player whose connection closed.
    public void remove(class_3222 player) {
        server.savePlayer(player);
        player.method_31745(class_1297.class_5529.field_27001);
        players.remove(player);
    }

    // Death respawn (alive false) or a return from the End (alive true) at the overworld spawn: a new player object takes over the connection.
    public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 reason) {
        // Always uses the overworld spawn; vanilla respawns at the player's own respawn point,
        // such as a bed, when it is still valid.
        players.remove(player);
        player.method_31745(reason);
        class_3218 world = server.method_3847(class_1937.field_25179);
        class_3222 newPlayer = new class_3222(server, world, player.method_7334());
        newPlayer.field_13987 = player.field_13987;
        newPlayer.method_14203(player, alive);
        newPlayer.method_5838(player.method_5628());
        class_2338 spawn = server.spawnPosition(world);
        newPlayer.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        newPlayer.field_13987.method_14364(new class_2724(new class_8589(world.method_27983()), (byte) (alive ? 1 : 0)));
        world.method_8649(newPlayer);
        players.add(newPlayer);
        if (ClientPlayNetworking.isJoinedAs(newPlayer)) {
            ClientPlayNetworking.joinAs(newPlayer);
        }
        newPlayer.method_6033(newPlayer.method_6032());
        return newPlayer;
    }

    public int getOpLevel(UUID uuid) {
        return opLevels.getOrDefault(uuid, 0);
    }

    public void setOpLevel(UUID uuid, int level) {
        opLevels.put(uuid, level);
    }

    public boolean isBanned(UUID uuid) {
        return bannedPlayers.containsKey(uuid);
    }

    public void ban(UUID uuid, String reason) {
        bannedPlayers.put(uuid, reason);
    }

    public boolean isIpBanned(String ip) {
        return bannedIps.containsKey(ip);
    }

    public void banIp(String ip, String reason) {
        bannedIps.put(ip, reason);
    }

    // Why this profile may not join from this address, or null when it may.
    public String checkCanJoin(GameProfile profile, String address) {
        // Only bans are checked; vanilla also refuses players left off an enforced whitelist and
        // joins past the player limit.
        if (isBanned(profile.getId())) {
            return "You are banned from this server. Reason: " + bannedPlayers.get(profile.getId());
        }
        if (isIpBanned(address)) {
            return "Your IP address is banned from this server. Reason: " + bannedIps.get(address);
        }
        return null;
    }
}
