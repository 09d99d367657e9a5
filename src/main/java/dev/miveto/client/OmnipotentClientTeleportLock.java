/*
 * Decides from the player alone whether teleporting is locked. It is locked only when all four
 * armor slots hold the matching Omnipotent pieces and the TELEPORT_UNLOCKED attachment is not
 * true.
 */
package dev.miveto.client;

import dev.miveto.registry.ModItems;
import dev.miveto.system.ModAttachments;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class OmnipotentClientTeleportLock {
    private OmnipotentClientTeleportLock() {
    }

    public static boolean isTeleportLocked(class_746 player) {
        boolean fullArmor = hasFullOmnipotentArmor(player);
        boolean unlocked = isTeleportUnlocked(player);

        return fullArmor && !unlocked;
    }

    public static boolean isTeleportUnlocked(class_746 player) {
        // The attachment can be absent, giving null, so a missing value counts as not unlocked,
        // the same as false.
        Boolean unlocked = player.getAttached(ModAttachments.TELEPORT_UNLOCKED);
        return unlocked != null && unlocked;
    }

    private static boolean hasFullOmnipotentArmor(class_746 player) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        class_1799 leggings = player.method_6118(class_1304.field_6172);
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        // The slots are checked boots first, and && stops at the first mismatch.
        return boots.method_31574(ModItems.OMNIPOTENT_BOOTS)
            && leggings.method_31574(ModItems.OMNIPOTENT_LEGGINGS)
            && chestplate.method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
            && helmet.method_31574(ModItems.OMNIPOTENT_HELMET);
    }
}
