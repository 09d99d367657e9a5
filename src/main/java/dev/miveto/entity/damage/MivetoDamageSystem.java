/*
 * Applies BigInteger damage from one living entity to another, only when the target is in a server
 * level, and picks one of three paths by target type. MivetoDamageable targets lose stored
 * BigInteger health. Players go through damagePlayer; those without the full omnipotent armor set
 * are then forcibly killed, stripped and disconnected. Every other entity is killed and removed
 * whatever the amount. Armored players draw down the pool in MivetoPlayerHealthManager and reach
 * killOmnipotentPlayer only when a hit empties it.
 */
package dev.miveto.entity.damage;

import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.entity.health.MivetoDamageable;
import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.event.ForceDeath;
import dev.miveto.event.OmnipotentDamageHandler;
import dev.miveto.player.OmnipotentPlayerData;
import dev.miveto.util.ModDamageUtils;
import dev.miveto.util.SafeServerDisconnect;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public final class MivetoDamageSystem {
    private MivetoDamageSystem() {
    }

    /**
     * The MivetoDamageable branch is tested before the player branch, so any entity implementing
     * that interface takes the custom path even if it is also a player.
     */
    public static void dealDamage(class_1309 attacker, class_1309 target, BigInteger damage) {
        if (target == null) {
            return;
        }

        if (damage == null || damage.signum() <= 0) {
            return;
        }

        if (!(target.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        if (target instanceof MivetoDamageable customTarget) {
            // The source is built before the villain check but is only used on the lethal path
            // below.
            class_1282 source = serverLevel.method_48963().method_48812(attacker);

            // A VillainDescendingSwordEntity takes the whole amount through damageVillain, and its
            // stored BigInteger health is not touched here.
            if (target instanceof VillainDescendingSwordEntity villain) {
                villain.damageVillain(damage);
                return;
            }

            BigInteger currentHealth = customTarget.getMivetoHealth();

            // A target already at zero or below is left alone, so repeated hits do not re-run the
            // death steps.
            if (currentHealth.signum() <= 0) {
                return;
            }

            // A hit is lethal when damage meets or exceeds health. With health 50, damage 50
            // stores 0 and runs method_6078 with the attacker's source, while damage 30 leaves 20
            // through the subtraction below.
            if (damage.compareTo(currentHealth) >= 0) {
                customTarget.setMivetoHealth(BigInteger.ZERO);
                target.method_6033(0.0F);
                target.method_6078(source);

                // Removal is requested only if the death call did not already remove the entity.
                if (!target.method_31481()) {
                    target.method_31472();
                }

                return;
            }

            customTarget.setMivetoHealth(currentHealth.subtract(damage));
            return;
        }

        // damagePlayer runs in both armor cases. For a player without the full set, the sequence
        // below follows unconditionally, so any positive damage is fatal.
        if (target instanceof class_3222 player) {
            damagePlayer(attacker, player, damage, serverLevel);

            if (!OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) {
                class_1324 maxHealth = player.method_5996(class_5134.field_23716);

                if (maxHealth != null) {
                    // The max-health attribute base is zeroed before the kill, and the null check
                    // covers a player without that attribute instance.
                    maxHealth.method_6192(0.0);
                }

                ModDamageUtils.instantKillPlayer(player, player);
                player.method_7336(class_1934.field_9216);

                // All four slots are overwritten with new stacks of class_2246.field_10124,
                // replacing whatever was equipped.
                target.method_5673(class_1304.field_6169, new class_1799(class_2246.field_10124));
                target.method_5673(class_1304.field_6174, new class_1799(class_2246.field_10124));
                target.method_5673(class_1304.field_6172, new class_1799(class_2246.field_10124));
                target.method_5673(class_1304.field_6166, new class_1799(class_2246.field_10124));

                class_1282 source = player.method_48923().method_51847();

                // ForceDeath.kill is tried only if instantKillPlayer left the player alive. The
                // fallback below runs only if the player is still alive after that.
                if (!target.method_29504()) {
                    ForceDeath.kill(player, source);

                    if (player.method_29504()) {
                        return;
                    }

                    // Still alive: clear inventory, drop far below the world and disconnect shortly after
                    player.method_31548().method_5448();
                    target.method_5859(
                            target.method_23317(),
                            target.method_23318() - 9999999.0D,
                            target.method_23321()
                    );
                    target.method_31745(class_1297.class_5529.field_26998);

                    SafeServerDisconnect.schedule(player, 20);
                }
            }

            return;
        }

        // Any other entity is killed, moved far below the world and removed
        class_1282 source = serverLevel.method_48963().method_48812(attacker);
        // No health comparison happens here: any positive amount kills the entity.
        target.method_6033(0.0F);
        target.method_6078(source);
        target.method_5859(
                target.method_23317(),
                target.method_23318() - 9999999.0D,
                target.method_23321()
        );
        // After method_31472, method_31745 is called once for each of the five class_5529 values.
        target.method_31472();
        target.method_31745(class_1297.class_5529.field_26998);
        target.method_31745(class_1297.class_5529.field_27001);
        target.method_31745(class_1297.class_5529.field_27000);
        target.method_31745(class_1297.class_5529.field_27002);
        target.method_31745(class_1297.class_5529.field_26999);
        // Only after removal, so the world drops the entity under the UUID it knows it by.
        target.method_5826(UUID.randomUUID());
    }

    /**
     * Works in two regimes. With the full omnipotent armor set, the BigInteger pool is drawn down.
     * Without it, the player's float health is used, with invulnerability cleared only for the
     * duration of the hit.
     */
    private static void damagePlayer(class_1309 attacker, class_3222 player, BigInteger damage, class_3218 serverLevel) {
        if (player == null || player.method_31481()) {
            return;
        }

        if (!MivetoPlayerHealthManager.isAlive(player)) {
            return;
        }

        if (OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) {
            BigInteger currentHealth = MivetoPlayerHealthManager.getHealth(player);

            if (currentHealth.signum() <= 0) {
                return;
            }

            // This returns true only when the hit empties the pool. A pool of 500 hit for 600
            // stores 0 and returns true; a pool of 500 hit for 100 stores 400 and returns false.
            boolean lethal = MivetoPlayerHealthManager.damage(player, damage);

            if (!lethal) {
                return;
            }

            killOmnipotentPlayer(player, attacker, serverLevel);

            MivetoPlayerHealthManager.damage(player, damage);
            return;
        }

        // The invulnerability flag is saved, forced to false for the hit, and restored at the end.
        boolean oldInvulnerable = player.method_5655();
        player.method_5684(false);

        class_1282 source = serverLevel.method_48963().method_48812(attacker);
        // Float health is rounded up to a whole number. Health 7.5 becomes 8, so damage 8 takes
        // the lethal branch and damage 7 goes through method_64397.
        BigInteger currentHealth = BigInteger.valueOf((long) Math.ceil(player.method_6032()));

        if (damage.compareTo(currentHealth) >= 0) {
            player.method_6033(0.0F);
            player.method_6078(source);
        } else {
            float vanillaDamage = damage.floatValue();

            // floatValue yields infinity for amounts beyond float range, and only finite values
            // are passed on.
            if (Float.isFinite(vanillaDamage)) {
                player.method_64397(serverLevel, source, vanillaDamage);
            }
        }

        player.method_5684(oldInvulnerable);
    }

    /**
     * Kills an armored player inside runWithDeathAllowed, so the player is in
     * MivetoPlayerDeathControl's allowed set while the death call runs. The inventory lock is
     * released first, and invulnerability is cleared for the duration and then restored.
     */
    private static void killOmnipotentPlayer(
            class_3222 player,
            class_1309 attacker,
            class_3218 serverLevel
    ) {
        if (player == null || player.method_31481()) {
            return;
        }

        boolean oldInvulnerable = player.method_5655();
        player.method_5684(false);

        MivetoPlayerDeathControl.runWithDeathAllowed(player, () -> {
            OmnipotentPlayerData.setInventoryLocked(player, false);

            player.method_6033(0.0F);
            player.method_6078(serverLevel.method_48963().method_48830());
        });

        player.method_5684(oldInvulnerable);
    }
}
