/*
 * Patches NeoForge's CommonHooks.onLivingDeath so that, while ForcedDeathContext reports a bypass,
 * the hook returns false regardless of what the death event's listeners decided.
 */
package dev.miveto.mixin;

import dev.miveto.util.ForcedDeathContext;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.CommonHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CommonHooks.class)
public abstract class CommonHooksMixin {
    @Inject(method = "onLivingDeath", at = @At("RETURN"), cancellable = true)
    private static void forceDeath(LivingEntity entity, DamageSource src, CallbackInfoReturnable<Boolean> cir) {
        if (ForcedDeathContext.isBypassingDeathEvent()) {
            // A true result means a listener canceled the death; forcing false lets the death
            // proceed anyway.
            cir.setReturnValue(false);
        }
    }
}
