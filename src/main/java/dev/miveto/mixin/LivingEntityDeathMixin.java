/*
 * Gates class_1309.method_6078 for players: a class_3222 goes through a server check, any other
 * class_1657 through a client check, and every other living entity runs the original method. The
 * server branch cancels only when MivetoPlayerDeathControl.isDeathAllowed is false, the armor
 * check passes and MivetoPlayerHealthManager reports positive health. The client branch cancels
 * whenever method_8608 is true and the armor check passes.
 */
package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.util.OmnipotentArmorUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityDeathMixin {

    // ============================================================
    // SERVER-SIDE (TRUE) DEATH BLOCK
    // ============================================================

    @Inject(method = "method_6078", at = @At("HEAD"), cancellable = true)
    private void miveto$preventFalseDeath(class_1282 source, CallbackInfo ci) {

        class_1309 self = (class_1309)(Object)this;

        if (self instanceof class_3222 player) {

            if (
                MivetoPlayerDeathControl.isDeathAllowed(
                    player
                )
            ) {
                // The explicit allowance is checked first, so it wins even for a player in full
                // armor with health left.
                return;
            }

            if (!OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) return;

            if (MivetoPlayerHealthManager.getHealth(player).signum() > 0) {
                ci.cancel();
            }

            // This return keeps a class_3222 out of the client branch below, whether or not it was
            // cancelled.
            return;
        }

        // ========================================================
        // CLIENT-SIDE DEATH BLOCK
        // ========================================================

        if (!(self instanceof class_1657 player)) {
            return;
        }

        if (!player.method_37908().method_8608()) {
            return;
        }

        if (!OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
            return;
        }

        // Client-side death prevention
        ci.cancel();
    }
}
