/*
 * Refuses to add an entity to the server level through method_18768 when BannedEntities bans its
 * type. It does this by returning false before the original body runs. The villain sword type and
 * players are exempt, and both are checked before the ban lookup, so a ban list containing either
 * can never block them.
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
public class BanEntityAddWithUUIDMixin {

    @Inject(method = "method_18768", at = @At("HEAD"), cancellable = true)
    private void miveto$preventBannedEntity(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity.method_5864() == ModEntities.VILLAIN_DESCENDING_SWORD) return;

        if (entity instanceof class_1657) return;

        if (BannedEntities.isBanned(entity.method_5864())) {
            // setReturnValue also cancels the call, so the entity is never added and the caller
            // sees false.
            cir.setReturnValue(false);
        }
    }
}
