package dev.miveto.mixin;

import dev.miveto.flight.OmnipotentFlightMovement;
import dev.miveto.flight.OmnipotentFlightState;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels vanilla travel for players who are using Omnipotent flight and moves
 * them with the Omnipotent flight movement instead.
 *
 * Creative and spectator players keep vanilla travel.
 */
@Mixin(class_1309.class)
public abstract class OmnipotentFlightMixin {

	/**
	 * Cancelling skips the original travel logic entirely for this call while the player is
	 * flying.
	 */
	@Inject(method = "method_6091", at = @At("HEAD"), cancellable = true)
	private void miveto$customFlight(class_243 movementInput, CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;

		if (!(entity instanceof class_3222 player)) {
			return;
		}

		// This is checked before the flight state, so these players keep original travel even when
		// their state says flying.
		if (player.method_68878() || player.method_7325()) {
			return;
		}

		if (!OmnipotentFlightState.isFlying(player)) {
			return;
		}

		OmnipotentFlightState.State state = OmnipotentFlightState.get(player);
		// movementInput is ignored. Movement comes only from the stored forward, strafe, up and
		// down values.
		OmnipotentFlightMovement.travel(player, state.forward, state.strafe, state.up, state.down);

		ci.cancel();
	}
}
