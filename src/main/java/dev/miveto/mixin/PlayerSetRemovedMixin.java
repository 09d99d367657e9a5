package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.util.OmnipotentArmorUtil;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Safety layer for player removal:
 * - always blocks the field_26999 and field_27000 removal reasons
 * - unless death is explicitly allowed, blocks field_26998 removals while the player
 *   has positive health and full omnipotent armor.
 */
@Mixin(class_1297.class)
public abstract class PlayerSetRemovedMixin {

    /**
     * Runs at HEAD of method_31745 and cancels before the original body runs; only class_3222
     * instances are affected.
     */
    @Inject(
            method = "method_31745",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$protectPlayer(
            class_1297.class_5529 reason,
            CallbackInfo ci
    ) {
        class_1297 self = (class_1297) (Object) this;

        if (!(self instanceof class_3222 player)) {
            return;
        }

        // ===== ABSOLUTE PROTECTION: always block these removal reasons =====
        if (reason == class_1297.class_5529.field_26999
                || reason == class_1297.class_5529.field_27000) {
            ci.cancel();
            return;
        }

        // ===== Allow removal when death is explicitly permitted =====
        if (MivetoPlayerDeathControl.isDeathAllowed(player)) {
            // Checked after the two always-blocked reasons, so isDeathAllowed can never permit
            // field_26999 or field_27000 removals.
            return;
        }

        // ===== Block death removal while omnipotent health/armor is active =====
        if (reason != class_1297.class_5529.field_26998) {
            // Every reason other than field_26998 passes through once the checks above have not
            // cancelled.
            return;
        }

        // signum() > 0 means zero health allows the removal; only positive health together with
        // full armor blocks it.
        if (MivetoPlayerHealthManager.getHealth(player).signum() > 0
                && OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
            ci.cancel();
            return;
        }
    }
}
