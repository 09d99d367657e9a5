/*
 * Stops method_8649 from adding an entity to the server level when BannedEntities bans its type,
 * returning false instead. The exemptions for the villain sword type and for players run first, so
 * they can never be blocked by the ban list.
 */
package dev.miveto.mixin;

import dev.miveto.ban.BannedEntities;
import dev.miveto.registry.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public class BanEntityMixin {

    @Inject(method = "method_8649", at = @At("HEAD"), cancellable = true)
    private void miveto$preventBannedEntity(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        // The villain entity is always allowed to spawn.
        if (entity.method_5864() == ModEntities.VILLAIN_DESCENDING_SWORD) return;

        // Always allow players.
        if (entity instanceof class_1657) return;

        if (BannedEntities.isBanned(entity.method_5864())) {
            // Setting a return value cancels the original method, so the banned entity is never
            // added and the caller gets false.
            cir.setReturnValue(false);
        }
    }
}
