package dev.miveto.mixin;

import dev.miveto.time.TimeController;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Controls per-entity time rates.
 */
@Mixin(class_3218.class)
public abstract class ServerLevelTimeMixin {

    /**
     * True while the fast branch below runs the vanilla tick again, so those calls are not scaled.
     */
    @Unique
    private boolean miveto$extraTicks;

    @Inject(method = "method_18762", at = @At("HEAD"), cancellable = true)
    private void miveto$controlEntityTime(class_1297 entity, CallbackInfo ci) {
        if (miveto$extraTicks) {
            return;
        }

        // Called exactly once per world tick of the entity, before any branch is chosen.
        int ticks = TimeController.consumeTicks(entity);

        // Normal speed: allow vanilla tick
        if (ticks == 1) {
            return;
        }

        // Frozen: completely skip
        if (ticks <= 0) {
            ci.cancel();
            return;
        }

        // Fast motion: run the vanilla tick (age, passengers) several times, stopping once the
        // entity is removed.
        ci.cancel();
        // Stops as soon as method_31481() is true, so a removed entity is not ticked again within
        // the same call.
        miveto$extraTicks = true;
        for (int i = 0; i < ticks && !entity.method_31481(); i++) {
            ((class_3218) (Object) this).method_18762(entity);
        }
        miveto$extraTicks = false;
    }
}
