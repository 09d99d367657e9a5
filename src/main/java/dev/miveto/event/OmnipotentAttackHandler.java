/*
 * Handles server-side hits with OMNIPOTENT_SWORD on any class_1309. A blocking player in full
 * Omnipotent armor cancels the hit through OmnipotentShieldManager. Players and MivetoDamageable
 * targets take OMNIPOTENT_SWORD_DAMAGE via MivetoDamageSystem, and every other target goes to
 * ModDamageUtils.instantKill, with forced removal as a fallback. Every hit that is not blocked
 * spawns particles and plays OMNIPOTENT_SWORD_KILL at the target.
 */
package dev.miveto.event;

import dev.miveto.registry.ModItems;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class OmnipotentAttackHandler {

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;

            if (!(entity instanceof class_1309 target)) {
                return class_1269.field_5811;
            }

            class_1799 stack = player.method_5998(hand);

            if (!stack.method_31574(ModItems.OMNIPOTENT_SWORD)) return class_1269.field_5811;

            // All three conditions must hold; the blocked path returns field_5814 before any
            // damage, particles or sound.
            if (target instanceof class_3222 targetPlayer &&
                    dev.miveto.util.OmnipotentShieldUtils.isBlocking(targetPlayer) &&
                    OmnipotentDamageHandler.hasFullOmnipotentArmor(targetPlayer)) {
                dev.miveto.item.OmnipotentShieldManager.onOmnipotentSwordBlocked(targetPlayer);
                return class_1269.field_5814;
            }

            // Players and MivetoDamageable targets take OMNIPOTENT_SWORD_DAMAGE through the
            // damage system. Every other living target goes to instantKill.
            if (target instanceof class_3222 targetPlayer) {
                dev.miveto.entity.damage.MivetoDamageSystem.dealDamage(player, targetPlayer, dev.miveto.entity.damage.MivetoWeaponDamage.OMNIPOTENT_SWORD_DAMAGE);
            } else if (target instanceof dev.miveto.entity.health.MivetoDamageable) {
                dev.miveto.entity.damage.MivetoDamageSystem.dealDamage(player, target, dev.miveto.entity.damage.MivetoWeaponDamage.OMNIPOTENT_SWORD_DAMAGE);
            } else {
                dev.miveto.util.ModDamageUtils.instantKill(target, player);

                // method_29504 is read after instantKill, so the removal calls run only when that
                // call did not finish the target; each of the five class_5529 reasons is passed in
                // turn.
                if (!target.method_29504()) {
                    target.method_31472();

                    // Fallback: aggressively force removal only if the entity is not already dead
                    target.method_31745(class_1297.class_5529.field_26998);
                    target.method_31745(class_1297.class_5529.field_27001);
                    target.method_31745(class_1297.class_5529.field_27000);
                    target.method_31745(class_1297.class_5529.field_27002);
                    target.method_31745(class_1297.class_5529.field_26999);
                }
            }

            class_3218 serverLevel = (class_3218) world;
            serverLevel.method_65096(
                    class_2398.field_11207,
                    target.method_23317(),
                    target.method_23318() + target.method_17682() / 2.0,
                    target.method_23321(),
                    30, 0.5, 0.8, 0.5, 0.15
            );

            world.method_8396(
                    null,
                    target.method_24515(),
                    dev.miveto.registry.ModSounds.OMNIPOTENT_SWORD_KILL,
                    class_3419.field_15248,
                    1.5f, 0.8f
            );

            // field_5814 is returned for every handled sword hit, whatever happened to the target.
            return class_1269.field_5814;
        });
    }
}
