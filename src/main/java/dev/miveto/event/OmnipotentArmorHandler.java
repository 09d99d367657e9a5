/*
 * Runs once per server tick for each listed player. It checks the four worn slots for the full
 * Omnipotent set and applies the result to OmnipotentProtectionData,
 * OmnipotentAttributesProtection, the method_5875 flag, OmnipotentFlightState, periodic
 * regeneration, and health on equip or unequip. ARMOR_STATES keeps each UUID's result from the
 * last tick so transitions can be seen. Entries for players no longer online are purged at the end
 * of each tick.
 */
package dev.miveto.event;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.entity.health.MivetoRegenerationManager;
import dev.miveto.flight.OmnipotentFlightState;
import dev.miveto.player.OmnipotentPlayerData;
import dev.miveto.player.OmnipotentProtectionData;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class OmnipotentArmorHandler {

    /**
     * A missing entry means the player is new since joining or since the cleanup dropped them, so
     * neither transition fires on that tick.
     */
    private static final Map<UUID, Boolean> ARMOR_STATES = new HashMap<>();
    private static final BigInteger OMNIPOTENT_ARMOR_REGENERATION_PER_SECOND = new BigInteger("5000000000000000000");

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            OmnipotentProtectionData protectionData = OmnipotentProtectionData.get(server);
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();

                /* ---------------- FLIGHT ---------------- */
                if (player.method_68878() || player.method_7325()) {
                    OmnipotentFlightState.stop(player);
                }

                boolean hasArmor = hasFullOmnipotentArmor(player);
                // put returns the old value, so previous holds last tick's state while the map
                // already holds this tick's.
                Boolean previous = ARMOR_STATES.put(uuid, hasArmor);
                // Protection is refreshed on every tick the set is worn, not only on equip, with
                // method_14209 passed to setProtected.
                if (hasArmor) {
                    protectionData.setProtected(uuid, player.method_14209());
                    protectOmnipotentAttributes(player);
                } else {
                    unprotectOmnipotentAttributes(player);
                    protectionData.removeProtection(uuid);
                }

                // method_68878 players skip this block; for the others, method_5875 is true only
                // while armored and while OmnipotentFlightState reports flying.
                if (!player.method_68878()) {
                    if (!hasArmor) {
                        OmnipotentFlightState.stop(player);
                        player.method_5875(false);
                    } else {
                        if (OmnipotentFlightState.isFlying(player)) {
                            player.method_5875(true);
                        } else {
                            player.method_5875(false);
                        }
                    }
                }

                /* ---------------- REGENERATION ---------------- */
                if (hasArmor && player.field_6012 % 20 == 0) {
                    MivetoRegenerationManager.regenerate(
                            player,
                            OMNIPOTENT_ARMOR_REGENERATION_PER_SECOND
                    );
                }

                /* ---------------- ARMOR EQUIP / REMOVE ---------------- */
                if (previous != null && !previous && hasArmor) {
                    MivetoPlayerHealthManager.setToMax(player);
                    protectOmnipotentAttributes(player);
                }

                // true to false releases the attributes, passes the current Miveto health back
                // through setHealth, and clears flight.
                if (previous != null && previous && !hasArmor) {
                    unprotectOmnipotentAttributes(player);
                    MivetoPlayerHealthManager.setHealth(player, MivetoPlayerHealthManager.getHealth(player));
                    OmnipotentFlightState.stop(player);
                    player.method_5875(false);
                }

                if (!hasArmor) {
                    OmnipotentFlightState.stop(player);
                    player.method_5875(false);
                }
            }

            /* ---------------- CLEANUP OFFLINE UUIDS ---------------- */
            Iterator<UUID> it = ARMOR_STATES.keySet().iterator();
            while (it.hasNext()) {
                UUID uuid = it.next();
                boolean online = server.method_3760().method_14602(uuid) != null;
                if (!online) {
                    it.remove();
                }
            }
        });
    }

    /**
     * Eight attributes are tied to the set; any for which method_5996 returns null are skipped by
     * both loops below.
     */
    private static final List<class_6880<class_1320>> OMNIPOTENT_PROTECTED_ATTRIBUTES = List.of(
            class_5134.field_23716,
            class_5134.field_49078,
            class_5134.field_47759,
            class_5134.field_23722,
            class_5134.field_23719,
            class_5134.field_23720,
            class_5134.field_47760,
            class_5134.field_49076
    );

    private static void protectOmnipotentAttributes(class_3222 player) {
        for (var holder : OMNIPOTENT_PROTECTED_ATTRIBUTES) {
            var instance = player.method_5996(holder);
            if (instance != null) {
                OmnipotentAttributesProtection.protect(instance);
            }
        }
    }

    private static void unprotectOmnipotentAttributes(class_3222 player) {
        for (var holder : OMNIPOTENT_PROTECTED_ATTRIBUTES) {
            var instance = player.method_5996(holder);
            if (instance != null) {
                OmnipotentAttributesProtection.unprotect(instance);
            }
        }
    }

    public static boolean isOmnipotentArmorLockActive(class_3222 player) {
        return OmnipotentPlayerData.isInventoryLocked(player);
    }

    /**
     * This locks only while the full set is worn and OmnipotentPlayerData has not unlocked
     * teleporting.
     */
    public static boolean isOmnipotentTeleportLocked(class_3222 player) {
        return hasFullOmnipotentArmor(player) && !OmnipotentPlayerData.isTeleportUnlocked(player);
    }

    /**
     * This is true only if all four slots hold the matching piece, checked boots first; an empty
     * slot fails.
     */
    public static boolean hasFullOmnipotentArmor(class_3222 player) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        class_1799 leggings = player.method_6118(class_1304.field_6172);
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        return boots.method_31574(ModItems.OMNIPOTENT_BOOTS)
                && leggings.method_31574(ModItems.OMNIPOTENT_LEGGINGS)
                && chestplate.method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
                && helmet.method_31574(ModItems.OMNIPOTENT_HELMET);
    }
}
