/*
 * Gives each server player its own BigInteger health, reached through MivetoPlayerHealthAccess and
 * starting at MivetoPlayerHealthManager.DEFAULT_MAX_HEALTH. The setter turns null or negative
 * input into zero, so the stored value is never below zero. On save the value is written as a
 * decimal string under the key MivetoHealth. On load it is parsed back: a negative number becomes
 * zero and unparsable text falls back to the default.
 */
package dev.miveto.mixin;

import dev.miveto.entity.health.MivetoPlayerHealthAccess;
import dev.miveto.entity.health.MivetoPlayerHealthManager;

import java.math.BigInteger;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMivetoHealthMixin implements MivetoPlayerHealthAccess {
	@Unique
	private BigInteger miveto$health = MivetoPlayerHealthManager.DEFAULT_MAX_HEALTH;

	@Override
	public BigInteger miveto$getHealth() {
		return miveto$health;
	}

	@Override
	public void miveto$setHealth(BigInteger health) {
		if (health == null) {
			health = BigInteger.ZERO;
		}

		if (health.signum() < 0) {
			health = BigInteger.ZERO;
		}

		miveto$health = health;
	}

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void miveto$saveHealth(class_11372 output, CallbackInfo ci) {
		// Saved as text because a BigInteger can be larger than any fixed-width number.
		output.method_71469("MivetoHealth", miveto$health.toString());
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void miveto$loadHealth(class_11368 input, CallbackInfo ci) {
		// If the key is missing, the string "20" is parsed instead, so such a player loads with 20
		// rather than with DEFAULT_MAX_HEALTH.
		String savedHealth = input.method_71428("MivetoHealth", "20");

		try {
			miveto$health = new BigInteger(savedHealth);

			if (miveto$health.signum() < 0) {
				miveto$health = BigInteger.ZERO;
			}
		} catch (NumberFormatException exception) {
			miveto$health = MivetoPlayerHealthManager.DEFAULT_MAX_HEALTH;
		}
	}
}
