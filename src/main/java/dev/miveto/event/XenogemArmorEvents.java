/*
 * After a wearer of the full Xenogem set takes unblocked, positive damage from another living
 * attacker, applies a class_1293 of class_1294.field_5920 to that attacker, naming the wearer as
 * its source.
 */
package dev.miveto.event;

import dev.miveto.item.XenogemArmor;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public final class XenogemArmorEvents {

    private XenogemArmorEvents() {
    }

    public static void register() {
        ServerLivingEntityEvents.AFTER_DAMAGE.register(XenogemArmorEvents::onAfterDamage);
    }

    private static void onAfterDamage(
            class_1309 entity,
            class_1282 source,
            float baseDamageTaken,
            float damageTaken,
            boolean blocked
    ) {
        if (!XenogemArmor.hasFullSet(entity)) {
            return;
        }

        // Only apply when the hit wasn't blocked and actually dealt damage
        if (blocked || damageTaken <= 0.0f) {
            return;
        }

        class_1297 attackerEntity = source.method_5529();
        // Sources with no entity, or with an entity that is not a class_1309, are ignored.
        if (!(attackerEntity instanceof class_1309 attacker)) {
            return;
        }

        // Do not apply the effect upon self-inflicted damage if that ever happens
        if (attacker == entity) {
            return;
        }

        // The instance is built with 120 and 1, and a new one is applied on every qualifying hit.
        attacker.method_37222(new class_1293(class_1294.field_5920, 120, 1), entity);
    }
}
