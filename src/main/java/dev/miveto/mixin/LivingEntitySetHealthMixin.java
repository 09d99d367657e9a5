/*
 * Records per instance whether the class_1309 constructor has finished, then gates method_6033
 * calls with a value of zero or less on players. A class_3222 follows the same isDeathAllowed,
 * armor and positive-health checks as the death hook, and any other class_1657 is blocked only
 * when method_8608 is true and it wears full armor.
 */
package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.event.OmnipotentDamageHandler;
import dev.miveto.util.OmnipotentArmorUtil;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks setting health to zero or below for any player that has
 * full Omnipotent Armor and health remaining.
 *
 * Calls made during entity construction are ignored.
 */
@Mixin(class_1309.class)
public abstract class LivingEntitySetHealthMixin {

    /**
     * Starts false and is set only by the constructor-tail hook, so calls made while construction
     * is still running see false.
     */
    @Unique
    private boolean miveto$fullyInitialized = false;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void miveto$markFullyInitialized(CallbackInfo ci) {
        miveto$fullyInitialized = true;
    }

    @Inject(method = "method_6033", at = @At("HEAD"), cancellable = true)
    private void miveto$protectOmnipotentPlayer(
            float health, CallbackInfo ci
    ) {

        // Skip protection logic during constructor bootstrap.
        if (!miveto$fullyInitialized) {
            return;
        }

        // Positive values pass straight through; 0.0f and negatives continue. NaN also continues,
        // because NaN > 0.0f is false.
        if (health > 0.0f) return;

        class_1309 self = (class_1309)(Object)this;
        if (!(self instanceof class_1657 player)) return;

        // SERVER-SIDE — real player protection
        if (player instanceof class_3222 serverPlayer) {

            if (
                MivetoPlayerDeathControl.isDeathAllowed(
                    serverPlayer
                )
            ) {
                return;
            }

            if (!OmnipotentDamageHandler.hasFullOmnipotentArmor(serverPlayer)) return;

            // A manager health of exactly zero has signum 0, so the value is allowed to be set.
            if (MivetoPlayerHealthManager.getHealth(serverPlayer).signum() > 0) {
                ci.cancel();
            }

            return;
        }

        // CLIENT-SIDE
        if (!self.method_37908().method_8608()) return;

        if (!OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) return;

        ci.cancel();
    }
}
