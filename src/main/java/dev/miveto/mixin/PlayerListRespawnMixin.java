package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.util.OmnipotentArmorUtil;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * SAFETY LAYER:
 * Blocks player respawn while the player has positive health and full omnipotent armor.
 */
@Mixin(class_3324.class)
public abstract class PlayerListRespawnMixin {

    /**
     * When the condition holds, the same serverPlayer is returned, so callers receive the existing
     * instance instead of the result of method_14556.
     */
    @Inject(
            method = "method_14556",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$preventOmnipotentRespawn(
            class_3222 serverPlayer,
            boolean alive,
            class_1297.class_5529 reason,
            CallbackInfoReturnable<class_3222> cir
    ) {
        // Both are required: health of zero or below, or lacking full omnipotent armor, lets the
        // original respawn run.
        if (MivetoPlayerHealthManager.getHealth(serverPlayer).signum() > 0
                && OmnipotentArmorUtil.hasFullOmnipotentArmor(serverPlayer)) {
            // ===== respawn prevented; returning the original player instance keeps it from being replaced =====
            System.out.println("[Miveto] Prevented respawn for omnipotent player: "
                    + serverPlayer.method_7334());

            // ===== preserve current instance =====
            cir.setReturnValue(serverPlayer);
        }
    }
}
