/*
 * Replaces the text that method_5548 returns inside class_3222.method_6078 with
 * class_5244.field_39003. This happens only when three conditions hold: death is not allowed for
 * the player, the player wears full omnipotent armor, and MivetoPlayerHealthManager still reports
 * positive health. In every other case the original text is kept. The checks run cheapest-exit
 * first, and each failing check returns the original value.
 */
package dev.miveto.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.event.OmnipotentDamageHandler;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3222.class)
public abstract class ServerPlayerDeathChatMixin {
    @ModifyExpressionValue(
            method = "method_6078",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1283;method_5548()Lnet/minecraft/class_2561;")
    )
    private class_2561 miveto$suppressFalseDeathMessage(class_2561 original) {
        class_3222 player = (class_3222) (Object) this;
        if (MivetoPlayerDeathControl.isDeathAllowed(player)) {
            return original;
        }
        if (!OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) {
            return original;
        }

        // signum() > 0 requires strictly positive health, so a health of zero or less lets the
        // real message through.
        if (MivetoPlayerHealthManager.getHealth(player).signum() > 0) {
            return class_5244.field_39003;
        }
        return original;
    }
}
