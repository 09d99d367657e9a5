package dev.miveto.client.mixin;

import dev.miveto.util.OmnipotentArmorUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class LocalPlayerSetRemovedMixin {
    /**
     * Blocks removal of the current local player while a connection exists, the full omnipotent
     * set is worn, and method_29504() is false. Any other entity or player instance is removed as
     * usual.
     */
    @Inject(
            method = "method_31745", // Entity.setRemoved(RemovalReason)
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$protectLocalPlayer(class_1297.class_5529 reason, CallbackInfo ci) {
        class_1297 self = (class_1297)(Object)this;

        if (!(self instanceof class_746 player)) {
            return;
        }

        class_310 minecraft = class_310.method_1551();

        if (minecraft.field_1724 != player) {
            return;
        }

        if (minecraft.method_1562() == null) {
            return;
        }

        if (!OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
            return;
        }

        if (player.method_29504()) {
            return;
        }

        System.out.println("BLOCKED LocalPlayer.remove");

        ci.cancel();
    }
}
