/*
 * Intercepts the player-ban command handler before it runs. When config protection is enabled,
 * each target profile's id is checked against OmnipotentProtectionData. If any target is
 * protected, the source gets a failure message and the command returns 0 without banning anyone.
 * Otherwise the command runs normally for every target.
 */
package dev.miveto.mixin;

import com.mojang.authlib.GameProfile;

import dev.miveto.config.MivetoConfig;
import dev.miveto.player.OmnipotentProtectionData;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3016;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3016.class)
public abstract class BanPlayerCommandsMixin {

    @Inject(
            method = "method_13022",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void miveto$protectOmnipotentPlayers(class_2168 source, Collection<GameProfile> players, class_2561 reason, CallbackInfoReturnable<Integer> cir) {
        if (!MivetoConfig.isBanProtectionEnabled()) return;

        OmnipotentProtectionData protectionData = OmnipotentProtectionData.get(source.method_9211());

        // One protected profile aborts the whole command. For example, if three players are named
        // and the second is protected, none of the three is banned.
        for (GameProfile profile : players) {
            if (protectionData.isProtected(profile.getId())) {
                source.method_9213(class_2561.method_43470("This player is protected by Omnipotent Armor."));
                cir.setReturnValue(0);
                // Returning after the first match sends the message only once, even when several
                // targets are protected.
                return;
            }
        }
    }
}
