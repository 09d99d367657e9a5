/*
 * Through Fabric's ALLOW_DEATH event, keeps an armored server player alive unless the attacker
 * holds OMNIPOTENT_SWORD or MivetoPlayerHealthManager reports health at or below zero.
 */
package dev.miveto.event;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class OmnipotentDeathHandler {
    
    public static void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                if (!OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) {
                    return true;
                }

                class_1297 sourceEntity = source.method_5529();

                if (sourceEntity instanceof class_1657 attacker) {
                    if (attacker.method_6047().method_31574(ModItems.OMNIPOTENT_SWORD)) {
                        return true;
                    }
                }

                var health = MivetoPlayerHealthManager.getHealth(player);
                // signum covers zero and negatives, so only a positive Miveto health keeps the
                // player alive.
                if (health.signum() <= 0) {
                    return true;
                }

                // Death is refused and method_6033 sets 1.0f; e.g. with Miveto health 500 the
                // player stays standing at 1.0f.
                player.method_6033(1.0f);
                return false;
            }

            return true;
        });
    }

    private OmnipotentDeathHandler() {
    }
}
