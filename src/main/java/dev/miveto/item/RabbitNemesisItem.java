/*
 * Makes an item that, used by a class_3222 where method_8608 is false, finds the first entity
 * passing method_5863 within 200 units along the look ray. If that entity is a class_3222, it
 * queues a task on the user's server. The task confirms the captured object is still the one the
 * player list holds for its UUID, then calls method_14556 on it and points the new object's
 * field_13987 at the new object. It then prints a before-and-after comparison of the two objects
 * to standard output. The use returns field_5812 once the task is queued, whatever the task later
 * decides.
 */
package dev.miveto.item;

import dev.miveto.registry.ModItems;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class RabbitNemesisItem extends class_1792 {

    private static final double RANGE = 200.0D;

    public RabbitNemesisItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    @NotNull
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Any stack other than ModItems.RABBIT_NEMESIS returns field_5811 before the side is
        // checked.
        if (!stack.method_31574(ModItems.RABBIT_NEMESIS)) {
            return class_1269.field_5811;
        }

        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        if (player instanceof class_3222 serverPlayer) {
            class_1297 target = getTarget(serverPlayer, RANGE);

            if (target instanceof class_3222 targetPlayer) {
                MinecraftServer server = serverPlayer.method_5682();

                // A null server ends the use with field_5814, and no task is queued.
                if (server == null) {
                    return class_1269.field_5814;
                }

                // The object and UUID are captured now because server.execute runs the task later,
                // by which time the list may map this UUID to another object.
                class_3222 oldPlayer = targetPlayer;
                UUID targetUUID = oldPlayer.method_5667();

                System.out.println("[RabbitNemesis] Scheduling respawn for " + oldPlayer.method_7334());

                server.execute(() -> {
                    // With the two checks below, this makes the task do nothing, printing why, if
                    // the captured object was removed, the UUID is no longer listed, or the list
                    // maps it to a different object.
                    if (oldPlayer.method_31481()) {
                        System.out.println("[RabbitNemesis] Old player is already removed");
                        return;
                    }

                    class_3222 currentPlayer =
                            server.method_3760().method_14602(targetUUID);

                    if (currentPlayer == null) {
                        System.out.println("[RabbitNemesis] Player is no longer online");
                        return;
                    }

                    if (currentPlayer != oldPlayer) {
                        System.out.println("[RabbitNemesis] Player object already changed");
                        return;
                    }

                    System.out.println("========== RABBIT NEMESIS ==========");
                    System.out.println("OLD PLAYER: " + oldPlayer);
                    System.out.println("OLD UUID: " + oldPlayer.method_5667());
                    System.out.println("OLD ID: " + oldPlayer.method_5628());
                    System.out.println("OLD REMOVED BEFORE: " + oldPlayer.method_31481());

                    // method_14556 gets the old object, false and field_26998; the comparisons
                    // below are made between its result and the old object.
                    class_3222 newPlayer = server.method_3760().method_14556(
                            oldPlayer,
                            false,
                            class_1297.class_5529.field_26998
                    );

                    // Points newPlayer's field_13987 at newPlayer. The SAME CONNECTION line below then
                    // logs whether the old and new objects share that field_13987.
                    newPlayer.field_13987.field_14140 = newPlayer;

                    System.out.println("NEW PLAYER: " + newPlayer);
                    System.out.println("NEW UUID: " + newPlayer.method_5667());
                    System.out.println("NEW ID: " + newPlayer.method_5628());

                    // From here on the task only prints; nothing else changes after the
                    // field_14140 assignment.
                    System.out.println("SAME OBJECT: " + (oldPlayer == newPlayer));
                    System.out.println("SAME UUID: " + oldPlayer.method_5667().equals(newPlayer.method_5667()));
                    System.out.println("SAME ID: " + (oldPlayer.method_5628() == newPlayer.method_5628()));
                    System.out.println("SAME CONNECTION: " + (oldPlayer.field_13987 == newPlayer.field_13987));

                    System.out.println("OLD REMOVED AFTER: " + oldPlayer.method_31481());
                    System.out.println("NEW REMOVED: " + newPlayer.method_31481());
                    System.out.println("==================================");
                });

                return class_1269.field_5812;
            }

            // Reached when getTarget returns null or an entity that is not a class_3222.
            System.out.println("[RabbitNemesis] Target is not a ServerPlayer");
            return class_1269.field_5814;
        }

        // A user that is not a class_3222 gets field_5811.
        return class_1269.field_5811;
    }

    private static class_1297 getTarget(class_3222 player, double distance) {
        class_243 start = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        class_243 end = start.method_1019(look.method_1021(distance));

        class_238 box = player.method_5829()
                .method_18804(look.method_1021(distance))
                .method_1014(1.0D);

        // Unlike PendulumKingbreaker.getTarget, this accepts any entity passing method_5863 and
        // returns it untyped, leaving the type check to the caller.
        class_3966 result = class_1675.method_18075(
                player,
                start,
                end,
                box,
                entity -> entity != player && entity.method_5863(),
                distance * distance
        );

        if (result == null) {
            return null;
        }

        return result.method_17782();
    }
}
