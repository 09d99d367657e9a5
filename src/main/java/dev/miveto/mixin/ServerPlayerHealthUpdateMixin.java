package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.event.OmnipotentDamageHandler;

import java.math.BigInteger;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for the server player that updates health when armor changes.
 * This handles granting and removing bonus health when full omnipotent armor is put on/taken off.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerHealthUpdateMixin {

    /**
     * Whether the player had full omnipotent armor on the previous tick, to detect changes.
     */
    @Unique
    private boolean miveto$hadOmnipotentArmor;

    /**
     * Runs after every method_5773 call, alongside miveto$updateArmorHealth; both write health
     * through MivetoPlayerHealthManager.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void miveto$updateHealthForArmor(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        MivetoPlayerHealthManager.updateForArmor(player);
    }

    /**
     * Sets health to the omnipotent maximum when full armor is put on and caps it
     * at the default maximum when it is taken off.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void miveto$updateArmorHealth(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        // The flag starts false, so a player already in full armor on the first tick is set to
        // OMNIPOTENT_ARMOR_MAX_HEALTH.
        boolean hasArmor = OmnipotentDamageHandler.hasFullOmnipotentArmor(player);

        // Apply bonus health when putting on full armor
        if (hasArmor && !miveto$hadOmnipotentArmor) {
            // Applied only on the change, so damage taken while the armor stays on is not undone
            // the next tick.
            MivetoPlayerHealthManager.setHealth(player, MivetoPlayerHealthManager.OMNIPOTENT_ARMOR_MAX_HEALTH);
        }

        // Remove bonus health when taking off full armor
        if (!hasArmor && miveto$hadOmnipotentArmor) {
            BigInteger current = MivetoPlayerHealthManager.getHealth(player);
            BigInteger excess = current.subtract(MivetoPlayerHealthManager.DEFAULT_MAX_HEALTH);
            // Health is lowered only when above DEFAULT_MAX_HEALTH; a player already at or below
            // it keeps the current value.
            if (excess.signum() > 0) {
                MivetoPlayerHealthManager.setHealth(player, MivetoPlayerHealthManager.DEFAULT_MAX_HEALTH);
            }
        }

        // Updated last so the next tick compares against this tick's state.
        miveto$hadOmnipotentArmor = hasArmor;
    }
}
