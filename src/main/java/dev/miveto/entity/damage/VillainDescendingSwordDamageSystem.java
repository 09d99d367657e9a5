/*
 * Applies damage from a VillainDescendingSwordEntity to a living target's ordinary float health.
 * Both values are compared as BigDecimal, so amounts far past float range still decide correctly.
 * The two-argument overload uses the fixed 10^20 constant. Damage at or above health goes through
 * killTarget. Smaller damage lowers health and then removes the target anyway, unless it already
 * counts as both dead and removed.
 */
package dev.miveto.entity.damage;

import dev.miveto.entity.VillainDescendingSwordEntity;

import java.math.BigDecimal;
import java.math.BigInteger;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class VillainDescendingSwordDamageSystem {
    public static final BigInteger VILLAIN_DESCENDING_SWORD_DAMAGE =
            new BigInteger("100000000000000000000");

    private VillainDescendingSwordDamageSystem() {
    }

    public static void dealDamage(VillainDescendingSwordEntity attacker, class_1309 target) {
        dealDamage(attacker, target, VILLAIN_DESCENDING_SWORD_DAMAGE);
    }

    public static void dealDamage(
            VillainDescendingSwordEntity attacker,
            class_1309 target,
            BigInteger damage
    ) {
        if (target == null || !target.method_5805()) {
            return;
        }

        if (damage == null || damage.signum() <= 0) {
            return;
        }

        // The level comes from the attacker rather than the target, so an attacker outside a
        // server level deals nothing.
        if (!(attacker.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        class_1282 damageSource = serverLevel.method_48963().method_48812(attacker);

        // The float is widened to double and converted through its decimal string. Health 20.0
        // against the default 10^20 always takes the kill branch.
        BigDecimal currentHealth = BigDecimal.valueOf(target.method_6032());
        BigDecimal villainDamage = new BigDecimal(damage);

        if (villainDamage.compareTo(currentHealth) >= 0) {
            killTarget(serverLevel, target, damageSource);
            return;
        }

        // This is reached only when damage is below health, so the remainder is positive: health
        // 30.5 and damage 10 leaves 20.5.
        BigDecimal remainingHealth = currentHealth.subtract(villainDamage);

        target.method_6033(remainingHealth.floatValue());

        // Removal is skipped only when both checks hold. A target merely lowered by the line above
        // is still removed through method_31472 and all five class_5529 values.
        if (target.method_29504() && target.method_31481()) {
            return;
        }

        target.method_31472();
        target.method_31745(class_1297.class_5529.field_26998);
        target.method_31745(class_1297.class_5529.field_27001);
        target.method_31745(class_1297.class_5529.field_27000);
        target.method_31745(class_1297.class_5529.field_27002);
        target.method_31745(class_1297.class_5529.field_26999);
    }

    private static void killTarget(
            class_3218 serverLevel,
            class_1309 target,
            class_1282 damageSource
    ) {
        target.method_6033(0.0F);
        target.method_6078(damageSource);
    }
}
