/*
 * Tracks players put into a forced-death state, in a static map keyed by UUID. forceKill records
 * the source, position and rotation once per UUID, drops loot, calls method_6033(0.0F) inside the
 * ForcedDeathContext bypass and sends START through ForcedDeathNetworking. While a record exists,
 * tick is expected per player; it counts deathTime and reapplies the zero values. clearDeathState
 * ends the state and sends END, while clearForcedDeath and remove only drop the record.
 */
package dev.miveto.util;

import dev.miveto.mixin.LivingEntityLootMixin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ForcedDeathManager {

    /**
     * The presence of an entry is what isForcedDead reports and what turns a repeated forceKill
     * into a no-op; tick never removes entries.
     */
    private static final Map<UUID, ForcedDeathData> DEATHS = new HashMap<>();

    private ForcedDeathManager() {
    }

    public static void forceKill(class_3222 player, class_1282 source) {
        if (player == null) {
            return;
        }

        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }

        UUID uuid = player.method_5667();

        // This check comes before any side effect, so a second forceKill for a recorded player
        // neither drops loot again nor resends START.
        if (DEATHS.containsKey(uuid)) {
            return;
        }

        // Resolves the player again through the server's player list so the work targets the
        // registered instance, which may differ from the passed object; the last log prints
        // whether they are the same. When the lookup finds nothing, it returns with nothing
        // recorded.
        class_3222 currentPlayer = server.method_3760().method_14602(uuid);
        if (currentPlayer == null) {
            return;
        }

        class_243 position = currentPlayer.method_19538();

        ForcedDeathData data = new ForcedDeathData(
                uuid,
                source,
                position.field_1352,
                position.field_1351,
                position.field_1350,
                currentPlayer.method_36454(),
                currentPlayer.method_36455()
        );

        // The record goes in before the loot drop and the method_6033 call, so any hook that
        // checks isForcedDead during them already sees this player.
        DEATHS.put(uuid, data);

        // Drop all death loot while the inventory is still untouched.
        dropForcedDeathLoot(currentPlayer, source);

        System.out.println("[ForcedDeath] BEFORE SET HEALTH 0 health="
                + currentPlayer.method_6032()
                + " dead="
                + currentPlayer.method_29504()
                + " removed="
                + currentPlayer.method_31481()
                + " reason="
                + currentPlayer.method_35049());

        // Wrapped so that death-event hooks on this thread can recognise this call through
        // ForcedDeathContext.isBypassingDeathEvent.
        ForcedDeathContext.runBypassingDeathEvent(() -> currentPlayer.method_6033(0.0F));

        System.out.println("[ForcedDeath] AFTER SET HEALTH 0 health="
                + currentPlayer.method_6032()
                + " dead="
                + currentPlayer.method_29504()
                + " removed="
                + currentPlayer.method_31481()
                + " reason="
                + currentPlayer.method_35049());

        System.out.println(
                "[ForcedDeath] FORCE KILL INPUT: "
                        + player
                        + " id="
                        + player.method_5628()
                        + " uuid="
                        + player.method_5667()
                        + " object="
                        + System.identityHashCode(player)
                        + " removed="
                        + player.method_31481()
        );

        currentPlayer.method_18800(0.0, 0.0, 0.0);

        // START is sent only after the record exists; the matching END comes only from
        // clearDeathState.
        ForcedDeathNetworking.sendStartDeath(currentPlayer);

        System.out.println(
                "[ForcedDeath] FORCE KILL: id="
                        + currentPlayer.method_5628()
                        + " uuid="
                        + currentPlayer.method_5667()
                        + " object="
                        + System.identityHashCode(currentPlayer)
                        + " removed="
                        + currentPlayer.method_31481()
        );

        System.out.println(
                "[ForcedDeath] FORCE KILL CURRENT: "
                        + currentPlayer
                        + " id="
                        + currentPlayer.method_5628()
                        + " object="
                        + System.identityHashCode(currentPlayer)
                        + " same="
                        + (player == currentPlayer)
        );
    }

    /**
     * Returns false for null and for any player without a record.
     */
    public static boolean isForcedDead(class_3222 player) {
        return player != null
                && DEATHS.containsKey(player.method_5667());
    }

    public static ForcedDeathData getData(class_3222 player) {
        if (player == null) {
            return null;
        }

        return DEATHS.get(player.method_5667());
    }

    /**
     * Acts only when the player has a record and is found in the player list, so deathTime counts
     * only those ticks; after 20 such calls deathTime() returns 20.
     */
    public static void tick(class_3222 player) {
        if (player == null) {
            return;
        }

        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }

        UUID uuid = player.method_5667();
        ForcedDeathData data = DEATHS.get(uuid);

        if (data == null) {
            return;
        }

        class_3222 playerNow = server.method_3760().method_14602(uuid);
        if (playerNow == null) {
            return;
        }

        data.deathTime++;

        playerNow.method_18800(0.0, 0.0, 0.0);

        // Reapplied inside the bypass only when the value logged as health is not exactly 0.0F, so
        // any rise between ticks is undone on the next tick.
        if (playerNow.method_6032() != 0.0F) {
            ForcedDeathContext.runBypassingDeathEvent(() -> playerNow.method_6033(0.0F));
        }

        System.out.println(
                "[ForcedDeath] TICK "
                        + playerNow.method_7334().getName()
                        + " id="
                        + playerNow.method_5628()
                        + " uuid="
                        + playerNow.method_5667()
                        + " health="
                        + playerNow.method_6032()
                        + " dead="
                        + playerNow.method_29504()
                        + " removed="
                        + playerNow.method_31481()
                        + " valid="
                        + playerNow.method_5805()
        );
    }

    /**
     * The cast needs LivingEntityLootMixin to be applied to the player's class, or it throws
     * ClassCastException; the loot goes to the level from method_51469.
     */
    private static void dropForcedDeathLoot(
            class_3222 player,
            class_1282 source) {

        ((LivingEntityLootMixin) player)
                .miveto$dropAllDeathLoot(player.method_51469(), source);
    }

    /**
     * Drops the record without sending END; it has the same effect as remove, unlike
     * clearDeathState.
     */
    public static void clearForcedDeath(class_3222 player) {
        if (player == null) {
            return;
        }

        DEATHS.remove(player.method_5667());
    }
    /**
     * Sends END only when a record existed, so calling it for a player who was never forced-dead
     * sends nothing.
     */
    public static void clearDeathState(class_3222 player) {

        if (player == null) {
            return;
        }

        UUID uuid = player.method_5667();

        if (!DEATHS.containsKey(uuid)) {
            return;
        }

        DEATHS.remove(uuid);

        ForcedDeathNetworking.sendEndDeath(player);
    }

    public static void remove(class_3222 player) {
        if (player == null) {
            return;
        }

        DEATHS.remove(player.method_5667());
    }

    /**
     * Snapshot taken in forceKill, with x, y and z from the position vector and yRot and xRot from
     * method_36454 and method_36455. Every field is final except deathTime, which starts at 0 and
     * only tick increments.
     */
    public static final class ForcedDeathData {

        private final UUID uuid;
        private final class_1282 source;

        private final double x;
        private final double y;
        private final double z;

        private final float yRot;
        private final float xRot;

        private int deathTime;

        public ForcedDeathData(
                UUID uuid,
                class_1282 source,
                double x,
                double y,
                double z,
                float yRot,
                float xRot
        ) {
            this.uuid = uuid;
            this.source = source;

            this.x = x;
            this.y = y;
            this.z = z;

            this.yRot = yRot;
            this.xRot = xRot;

            this.deathTime = 0;
        }

        public UUID uuid() {
            return uuid;
        }

        public class_1282 source() {
            return source;
        }

        public double x() {
            return x;
        }

        public double y() {
            return y;
        }

        public double z() {
            return z;
        }

        public float yRot() {
            return yRot;
        }

        public float xRot() {
            return xRot;
        }

        public int deathTime() {
            return deathTime;
        }
    }
}
