package dev.miveto.mixin;

import dev.miveto.ban.BannedEntities;
import dev.miveto.registry.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_5568;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cancels entity registration for banned entity types at the section-manager level.
 *
 * The Villain Descending Sword and players are never rejected here.
 */
@Mixin(class_5579.class)
public class PersistentEntitySectionManagerMixin {

	/**
	 * Returning false refuses the registration. Accessors that are not class_1297 instances pass
	 * through untouched.
	 */
	@Inject(method = "method_31820", at = @At("HEAD"), cancellable = true)
	private void miveto$preventBannedEntity(class_5568 entityAccess, boolean worldGenSpawn, CallbackInfoReturnable<Boolean> cir) {
		if (!(entityAccess instanceof class_1297 entity)) {
			return;
		}

		// Never block villain sword entities in the section manager
		if (entity.method_5864() == ModEntities.VILLAIN_DESCENDING_SWORD) {
			return;
		}

		// Never block player entities from entity section registration
		if (entity instanceof class_1657) {
			return;
		}

		// Runs after the two exemptions above, so the sword and players are let through even if
		// their type is banned.
		if (BannedEntities.isBanned(entity.method_5864())) {
			cir.setReturnValue(false);
		}
	}
}
