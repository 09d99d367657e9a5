/*
 * Intercepts the IP-ban command handler before it runs. When config protection is enabled and
 * OmnipotentProtectionData lists the target IP as protected, it sends a failure message to the
 * command source and returns 0, so no ban is applied. With protection disabled, or for any other
 * IP, the command runs normally.
 */
package dev.miveto.mixin;

import dev.miveto.config.MivetoConfig;
import dev.miveto.player.OmnipotentProtectionData;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3012;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3012.class)
public abstract class BanIpCommandsMixin {

    @Inject(
            method = "method_13007",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void miveto$protectOmnipotentIp(class_2168 source, String bannedIp, class_2561 reason, CallbackInfoReturnable<Integer> cir) {
        if (!MivetoConfig.isIpBanProtectionEnabled()) return;

        // The data is fetched from the source's server only after the config check passes, so
        // disabled protection never loads it.
        OmnipotentProtectionData protectionData = OmnipotentProtectionData.get(source.method_9211());

        if (protectionData.isIpProtected(bannedIp)) {
            source.method_9213(class_2561.method_43470("This IP is protected by Omnipotent Armor."));
            // Returning 0 cancels the handler, so the IP ban list is left untouched.
            cir.setReturnValue(0);
        }
    }
}
