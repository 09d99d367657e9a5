/*
 * Static getters and setters for three boolean flags stored as Fabric attachments on a server
 * player. Each getter reads a missing attachment as false, and each setter stores the given value
 * as is.
 */
package dev.miveto.player;

import dev.miveto.system.ModAttachments;

import net.minecraft.class_3222;

public final class OmnipotentPlayerData {

    private OmnipotentPlayerData() {
    }

    public static boolean isTeleportUnlocked(class_3222 player) {
        Boolean unlocked = player.getAttached(ModAttachments.TELEPORT_UNLOCKED);
        // The null check comes first because getAttached gives null when nothing is attached, and
        // unboxing null would throw NullPointerException.
        return unlocked != null && unlocked;
    }

    public static void setTeleportUnlocked(class_3222 player, boolean unlocked) {
        player.setAttached(ModAttachments.TELEPORT_UNLOCKED, unlocked);
    }

    public static boolean isInventoryLocked(class_3222 player) {
        Boolean locked = player.getAttached(ModAttachments.INVENTORY_LOCK);
        return locked != null && locked;
    }

    public static void setInventoryLocked(class_3222 player, boolean locked) {
        player.setAttached(ModAttachments.INVENTORY_LOCK, locked);
    }

    /**
     * isInventoryLocked reads a missing value and false the same way, so this separate flag is
     * what records whether a lock value was ever set.
     */
    public static boolean isInventoryLockInitialized(class_3222 player) {
        Boolean initialized = player.getAttached(ModAttachments.INVENTORY_LOCK_INITIALIZED);
        return initialized != null && initialized;
    }

    public static void setInventoryLockInitialized(class_3222 player, boolean initialized) {
        player.setAttached(ModAttachments.INVENTORY_LOCK_INITIALIZED, initialized);
    }
}
