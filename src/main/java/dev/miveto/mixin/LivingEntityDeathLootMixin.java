package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.event.OmnipotentDamageHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks death loot for players wearing full Omnipotent Armor
 * while they still have health left.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityDeathLootMixin {

    @Inject(method = "method_16080", at = @At("HEAD"), cancellable = true)
    private void miveto$preventOmnipotentPlayerDrops(
            class_3218 world, class_1282 source, CallbackInfo ci
    ) {
        class_1309 self = (class_1309) (Object) this;

        // Only class_3222 instances are checked. All other entities drop loot normally.
        if (!(self instanceof class_3222 player)) return;
        if (!OmnipotentDamageHandler.hasFullOmnipotentArmor(player)) return;

        // If a player has Omnipotent armor AND still has health,
        // block the loot-drop pipeline.
        if (MivetoPlayerHealthManager.getHealth(player).signum() > 0) {
            ci.cancel();
        }
    }
}
