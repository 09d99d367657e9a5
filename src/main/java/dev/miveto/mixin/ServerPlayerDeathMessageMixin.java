/*
 * Intercepts every packet that class_3222.method_6078 sends through class_3244.method_14364 and
 * withholds only class_5892 packets. It withholds them under the same three conditions used for
 * the chat text: death not allowed, full omnipotent armor, and health above zero. Every other
 * packet, and a class_5892 in any other case, is forwarded unchanged.
 */
package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.event.OmnipotentDamageHandler;

import net.minecraft.class_2596;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5892;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3222.class)
public abstract class ServerPlayerDeathMessageMixin {
    @Redirect(
            method = "method_6078",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3244;method_14364(Lnet/minecraft/class_2596;)V")
    )
    private void miveto$suppressFakeDeathPacket(class_3244 connection, class_2596<?> packet) {
        class_3222 player = (class_3222) (Object) this;
        // A @Redirect replaces the call entirely, so packets of other types must be sent here
        // explicitly; returning without sending would drop them.
        if (!(packet instanceof class_5892)) {
            connection.method_14364(packet);
            return;
        }

        if (MivetoPlayerDeathControl.isDeathAllowed(player)) {
            connection.method_14364(packet);
            return;
        }

        if (!OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) {
            connection.method_14364(packet);
            return;
        }

        // Falling through without sending is what suppresses the packet; a health of zero or below
        // still sends it, for example a health of 0 forwards the packet.
        if (MivetoPlayerHealthManager.getHealth(player).signum() <= 0) {
            connection.method_14364(packet);
        }
    }
}
