/*
 * Injects at the start of the class_1948.class_5262 check method method_27824 and forces it to
 * return false when BannedEntities reports the candidate entity type as banned. For any other type
 * it does nothing, and the original check runs as normal.
 */
package dev.miveto.mixin;

import dev.miveto.ban.BannedEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1948;
import net.minecraft.class_2338;
import net.minecraft.class_2791;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents banned entity types from passing natural spawning checks.
 */
@Mixin(class_1948.class_5262.class)
public class NaturalSpawnerSpawnStateMixin {

	@Inject(method = "method_27824", at = @At("HEAD"), cancellable = true)
	private void miveto$preventBannedNaturalSpawn(class_1299<?> entityType, class_2338 pos, class_2791 chunk,
			CallbackInfoReturnable<Boolean> cir) {
		if (BannedEntities.isBanned(entityType)) {
			// Setting a return value on a cancellable HEAD injection skips the whole original
			// method body.
			cir.setReturnValue(false);
		}
	}
}
