package dev.miveto.client.mixin;

import dev.miveto.client.MivetoClientFlight;
import dev.miveto.flight.OmnipotentFlightMovement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class LocalPlayerTravelMixin {
    /**
     * While client flight is active, the stored flight input drives OmnipotentFlightMovement and
     * vanilla travel is skipped. The movementInput argument goes unused. Nothing changes when
     * method_68878() is true.
     */
    @Inject(
            method = "method_6091", // travel(Vec3)
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$customFlight(class_243 movementInput, CallbackInfo ci) {
        Object self = this;

        // The target is the living-entity class, so every living entity reaches this point. The
        // instanceof check limits it to local players.
        if (!(self instanceof class_746 player)) {
            return;
        }

        if (player.method_68878()) {
            return;
        }

        if (!MivetoClientFlight.isFlying()) {
            return;
        }

        OmnipotentFlightMovement.travel(
                player,
                MivetoClientFlight.getForward(),
                MivetoClientFlight.getStrafe(),
                MivetoClientFlight.isUp(),
                MivetoClientFlight.isDown()
        );

        ci.cancel();
    }
}
