/*
 * Stops two kinds of class_1309 from counting as dead on the client: every
 * VillainDescendingSwordEntity, and the local class_746 player under the conditions in the
 * Javadoc. One hook forces method_29504 to return false, and the other zeroes field_6213 at the
 * head of method_5773. The two hooks use the same tests, so a change to one must be mirrored in
 * the other to keep them consistent.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.health.ClientMivetoHealth;
import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.util.OmnipotentArmorUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class MivetoDeadClientMixin {

    /**
     * Shadowed so the tick hook can write this entity's own field_6213 directly.
     */
    @Shadow public int field_6213;

    /**
     * method_29504 always returns false for VillainDescendingSwordEntity. For the local player it
     * returns false only client-side, with positive client health and full omnipotent armor.
     */
    @Inject(
            method = "method_29504",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$preventDeathClient(CallbackInfoReturnable<Boolean> cir) {

        class_1309 self = (class_1309) (Object) this;

        if (self instanceof VillainDescendingSwordEntity) {
            cir.setReturnValue(false);
            return;
        }

        if (self instanceof class_746 player) {

            if (player.method_37908().method_8608()
                    && ClientMivetoHealth.getHealth().signum() > 0
                    && OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {

                // If any of the three checks fails, nothing is set and the original method_29504
                // runs.
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(
            method = "method_5773",
            at = @At("HEAD")
    )
    private void miveto$resetDeathTimeClient(CallbackInfo ci) {

        class_1309 self = (class_1309) (Object) this;

        if (self instanceof VillainDescendingSwordEntity) {
            // This is set back to zero at the start of every method_5773 call, so whatever the
            // previous tick added to it is discarded.
            this.field_6213 = 0;
            return;
        }

        if (self instanceof class_746 player) {

            if (player.method_37908().method_8608()
                    && ClientMivetoHealth.getHealth().signum() > 0
                    && OmnipotentArmorUtil.hasFullOmnipotentArmor(player)) {

                this.field_6213 = 0;
            }
        }
    }
}
