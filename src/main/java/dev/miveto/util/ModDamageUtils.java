package dev.miveto.util;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ModDamageUtils {
    /**
     * Does nothing unless the world returned by method_37908 is a class_3218.
     */
    public static void instantKill(class_1309 target, class_1657 attacker) {
        if (!(target.method_37908() instanceof class_3218 level)) {
            return;
        }

        class_1282 source = attacker.method_48923().method_48802(attacker);

        // Attribute the kill to the attacker
        target.method_66277(attacker, 100);

        // Route through the normal LivingEntity damage/death pipeline.
        target.method_64397(level, source, Float.MAX_VALUE);

        // Fallback safeguard in case something cancelled the death path.
        if (!target.method_29504()) {
            // The fallback zeroes health first, then calls method_6078 with the same source used
            // for the damage, then removes the target.
            target.method_6033(0.0f);
            target.method_6078(source);
            target.method_31745(class_1297.class_5529.field_26998);
        }
    }

    /**
     * Uses a kill source taken from the target's own damage sources, not from the attacker. Unlike
     * instantKill, its fallback does not remove the entity.
     */
    public static void instantKillPlayer(class_3222 target,
                                         class_1657 attacker) {
        class_3218 level = target.method_51469();
        if (level == null) {
            return;
        }

        // Let death systems know who killed the player
        target.method_66277(attacker, 100);

        // Generic kill damage source
        class_1282 source = target.method_48923().method_51847();

        // Temporarily bypass invulnerability
        boolean oldInvulnerable = target.method_5655();
        target.method_5684(false);

        // Run the full death pipeline
        target.method_64397(level, source, Float.MAX_VALUE);

        // Failsafe in case anything blocked death
        if (!target.method_29504()) {
            target.method_6033(0.0f);
            target.method_6078(source);
        }

        // The old invulnerability value is restored only after the fallback has run.
        target.method_5684(oldInvulnerable);
    }
}
