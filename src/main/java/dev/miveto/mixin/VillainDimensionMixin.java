/*
 * Makes VillainDescendingSwordEntity instances refuse five teleport and portal calls on class_1297
 * without any condition. There is no forced-teleport exemption and no coordinate check. Each HEAD
 * injection tests the runtime type of this and either sets a refusal result or cancels the call.
 * All other entities run the original methods untouched.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class VillainDimensionMixin {
    @Inject(method = "method_5822(Z)Z", at = @At("HEAD"), cancellable = true)
    private void miveto$disablePortals(boolean allowVehicles, CallbackInfoReturnable<Boolean> cir) {
        // The type test goes through Object because the mixin class cannot be tested against the
        // entity subclass directly; at run time this is the class_1297 instance.
        if (((Object) this) instanceof VillainDescendingSwordEntity) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_61113(Lnet/minecraft/class_1937;Lnet/minecraft/class_1937;)Z", at = @At("HEAD"), cancellable = true)
    private void miveto$disableDimensionTeleport(class_1937 from, class_1937 to, CallbackInfoReturnable<Boolean> cir) {
        if (((Object) this) instanceof VillainDescendingSwordEntity) {
            // from == to compares world references, so the sword still gets true for a same-world
            // move and false for any cross-world move.
            cir.setReturnValue(from == to);
        }
    }

    @Inject(method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;", at = @At("HEAD"), cancellable = true)
    private void miveto$blockTeleport(class_5454 transition, CallbackInfoReturnable<class_1297> cir) {
        if (((Object) this) instanceof VillainDescendingSwordEntity) {
            // Null becomes the resulting entity, and the original method body is skipped.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "method_48105(Lnet/minecraft/class_3218;DDDLjava/util/Set;FFZ)Z", at = @At("HEAD"), cancellable = true)
    private void miveto$blockServerLevelTeleport(class_3218 level, double x, double y, double z, Set<class_2709> relativeMovements, float yaw, float pitch, boolean setCamera, CallbackInfoReturnable<Boolean> cir) {
        if (((Object) this) instanceof VillainDescendingSwordEntity) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_5859(DDD)V", at = @At("HEAD"), cancellable = true)
    private void miveto$blockSimpleTeleport(double x, double y, double z, CallbackInfo ci) {
        if (((Object) this) instanceof VillainDescendingSwordEntity) {
            // Cancelling drops the move whatever x, y and z are, so the sword keeps its current
            // position for this call.
            ci.cancel();
        }
    }

}
