/*
 * Vetoes damage to server players wearing the full Omnipotent set through Fabric's ALLOW_DAMAGE
 * event, where returning false cancels the damage. Such a player still takes damage only from a
 * class_1657 attacker whose method_6047 stack is OMNIPOTENT_SWORD.
 */
package dev.miveto.event;

import dev.miveto.registry.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class OmnipotentDamageHandler {

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                if (!hasFullOmnipotentArmor(player)) {
                    return true;
                }

                class_1297 sourceEntity = source.method_5529();

                // A null or non-player method_5529 falls through to false, so damage from sources
                // without an attacking player is refused.
                if (sourceEntity instanceof class_1657 attacker) {
                    return attacker.method_6047().method_31574(ModItems.OMNIPOTENT_SWORD);
                }

                return false;
            }

            return true;
        });
    }

    /**
     * This is the same four-slot test as in OmnipotentArmorHandler; OmnipotentAttackHandler and
     * OmnipotentDeathHandler call this copy.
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

    private OmnipotentDamageHandler() {
    }
}
