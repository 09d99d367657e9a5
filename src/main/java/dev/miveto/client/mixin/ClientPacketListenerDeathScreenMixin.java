package dev.miveto.client.mixin;

import dev.miveto.client.health.ClientMivetoHealth;
import dev.miveto.util.OmnipotentArmorUtil;

import java.math.BigInteger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_5892;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPacketListenerDeathScreenMixin {
    /**
     * Suppresses the death screen for the local player while client-tracked health is still
     * positive and the full omnipotent set is worn. Death packets for other entity ids, health of
     * zero or below, or an incomplete set pass through to vanilla.
     */
    @Inject(
            method = "method_34075", // ClientboundPlayerCombatKillPacket / player death screen
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$preventFakeDeathScreen(class_5892 packet, CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;

        if (player == null) {
            return;
        }

        if (packet.comp_2275() != player.method_5628()) {
            return;
        }

        BigInteger health = ClientMivetoHealth.getHealth();

        if (health.signum() > 0 && OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {
            ci.cancel();
        }
    }
}
