/*
 * Cancels teleport and portal calls on class_1297 for a class_3222 player whose
 * OmnipotentArmorHandler.isOmnipotentTeleportLocked check is true. It does this through eight HEAD
 * injections that either supply a refusal value or cancel the call. Every handler except
 * miveto$blockSimpleTeleport returns early while EternalVoidManager.isForcedTeleport() is set, so
 * a move driven by that manager passes the lock. The two coordinate handlers also cancel any call
 * whose x, y or z is NaN or infinite, for every entity, before any other check.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.world.EternalVoidManager;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_9797;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class OmnipotentTeleportMixin {
    @Inject(method = "method_5822(Z)Z", at = @At("HEAD"), cancellable = true)
    private void miveto$disablePortals(boolean allowVehicles, CallbackInfoReturnable<Boolean> cir) {
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        // The cast through Object is needed because the mixin class is not a class_1297 subtype at
        // compile time; at run time this is the target instance.
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            // Setting a return value at HEAD means the original method body never runs for a
            // locked player.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_61113(Lnet/minecraft/class_1937;Lnet/minecraft/class_1937;)Z", at = @At("HEAD"), cancellable = true)
    private void miveto$disableDimensionTeleport(class_1937 from, class_1937 to, CallbackInfoReturnable<Boolean> cir) {
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            // from == to compares world references, so a locked player still gets true for a
            // same-world move and false for any cross-world move.
            cir.setReturnValue(from == to);
        }
    }

    @Inject(method = "method_64614", at = @At("HEAD"), cancellable = true)
    private void miveto$blockCrossDimensionTeleport(class_3218 from, class_3218 to, class_5454 transition, CallbackInfoReturnable<class_1297> cir) {
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            // Returning null skips the original body, and callers receive null as the resulting
            // entity.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "method_60697", at = @At("HEAD"), cancellable = true)
    private void miveto$blockServerPortalProcess(class_9797 portal, class_2338 pos, CallbackInfo ci) {
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            // This method returns nothing, so cancelling is the only way to block it; the portal
            // processing for this call is dropped.
            ci.cancel();
        }
    }

    @Inject(method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;", at = @At("HEAD"), cancellable = true)
    private void miveto$blockTeleport(class_5454 transition, CallbackInfoReturnable<class_1297> cir) {
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "method_48105(Lnet/minecraft/class_3218;DDDLjava/util/Set;FFZ)Z", at = @At("HEAD"), cancellable = true)
    private void miveto$blockServerLevelTeleport(class_3218 level, double x, double y, double z, Set<class_2709> relativeMovements, float yaw, float pitch, boolean setCamera, CallbackInfoReturnable<Boolean> cir) {
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_5859(DDD)V", at = @At("HEAD"), cancellable = true)
    private void miveto$blockSimpleTeleport(double x, double y, double z, CallbackInfo ci) {
        // Non-finite coordinates are rejected before the lock check, so a NaN or infinite position
        // is refused for every entity, locked or not.
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
            ci.cancel();
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        // There is no forced-teleport exemption here, so a locked player is blocked from this call
        // even while EternalVoidManager.isForcedTeleport() is true.
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_45166(DDD)V", at = @At("HEAD"), cancellable = true)
    private void miveto$blockTeleportRelative(double x, double y, double z, CallbackInfo ci) {
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
            ci.cancel();
            return;
        }
        // The exemption comes after the finiteness test, so a forced move with a NaN coordinate is
        // still cancelled.
        if (EternalVoidManager.isForcedTeleport()) {
            return;
        }
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_3222 player && OmnipotentArmorHandler.isOmnipotentTeleportLocked(player)) {
            ci.cancel();
        }
    }
}
