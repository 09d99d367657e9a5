/*
 * At the end of each method_5773 call on a class_3222, it turns on the stored inventory lock the
 * first time all four armor slots hold their matching Omnipotent items. OmnipotentPlayerData keeps
 * an initialized flag, so the lock is set only at that first detection. Every later call returns
 * early, and this code never clears the lock again.
 */
package dev.miveto.mixin;

import dev.miveto.player.OmnipotentPlayerData;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Enables the persistent omnipotent inventory lock the first time a player is seen
 * wearing the complete Omnipotent armor set.
 */
@Mixin(class_1309.class)
public abstract class OmnipotentArmorLockInitializationMixin {

	@Inject(method = "method_5773", at = @At("TAIL"))
	private void miveto$initializeOmnipotentInventoryLock(CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;

		if (!(entity instanceof class_3222 player)) {
			return;
		}

		// This is checked before the armor scan, so an initialized player skips the four slot
		// lookups, and a later unlock is never re-locked here.
		if (OmnipotentPlayerData.isInventoryLockInitialized(player)) {
			return;
		}

		if (!miveto$hasFullOmnipotentArmor(player)) {
			return;
		}

		// The initialized flag is set together with the lock, so this block runs at most once per
		// player while that flag stays true.
		OmnipotentPlayerData.setInventoryLockInitialized(player, true);
		OmnipotentPlayerData.setInventoryLocked(player, true);
	}

	@Unique
	private static boolean miveto$hasFullOmnipotentArmor(class_3222 player) {
		// All four slots must match. The && chain stops at the first slot that does not match.
		return player.method_6118(class_1304.field_6169).method_31574(ModItems.OMNIPOTENT_HELMET)
				&& player.method_6118(class_1304.field_6174).method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
				&& player.method_6118(class_1304.field_6172).method_31574(ModItems.OMNIPOTENT_LEGGINGS)
				&& player.method_6118(class_1304.field_6166).method_31574(ModItems.OMNIPOTENT_BOOTS);
	}
}
