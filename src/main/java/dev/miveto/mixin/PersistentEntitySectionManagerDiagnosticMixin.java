/*
 * Wraps method_31831 of class_5579 with two hooks that act only for VillainDescendingSwordEntity.
 * At entry it logs the entity's id, UUID, position, flags and level, plus a stack trace. At return
 * it logs errors if the method's result is false. Neither hook cancels or changes the result, and
 * both use the same logger name as the callback diagnostic mixin, so their output appears
 * together.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1937;
import net.minecraft.class_5568;
import net.minecraft.class_5579;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Diagnostic mixin — logs when Villain Descending Sword entities are registered
 * with the persistent entity section manager.
 */
@Mixin(class_5579.class)
public abstract class PersistentEntitySectionManagerDiagnosticMixin<T extends class_5568> {

    @Unique
    private static final Logger MIVETO$LOGGER = LoggerFactory.getLogger("MiveTo/EntityUUID");

    /**
     * HEAD runs before the method decides its result, so the logged state is what the entity had
     * on entry.
     */
    @Inject(method = "method_31831", at = @At("HEAD"))
    private void miveto$diagnoseAddUuid(T entity, CallbackInfoReturnable<Boolean> cir) {
        if (!(entity instanceof VillainDescendingSwordEntity villain)) return;

        class_1937 vLevel = villain.method_37908();
        MIVETO$LOGGER.warn("===== VILLAIN addEntityUuid =====");
        MIVETO$LOGGER.warn("id={}, uuid={}, pos={}, removed={}, alive={}",
                villain.method_5628(), villain.method_5667(), villain.method_19538(),
                villain.method_31481(), villain.isVillainAlive());
        MIVETO$LOGGER.warn("level={}", vLevel);
        MIVETO$LOGGER.warn("addEntityUuid stack:", new RuntimeException("Villain addEntityUuid"));
    }

    /**
     * RETURN fires at every return point after the result is set, which is why getReturnValue can
     * be read here.
     */
    @Inject(method = "method_31831", at = @At("RETURN"))
    private void miveto$diagnoseUuidResult(T entity, CallbackInfoReturnable<Boolean> cir) {
        if (!(entity instanceof VillainDescendingSwordEntity villain)) return;

        // Only a false result is reported, and it is labelled a duplicate UUID. A true result logs
        // nothing.
        if (!cir.getReturnValue()) {
            MIVETO$LOGGER.error("!!!!!!!! DUPLICATE VILLAIN UUID !!!!!!!!");
            MIVETO$LOGGER.error("id={}, uuid={}, pos={}, removed={}, alive={}",
                    villain.method_5628(), villain.method_5667(), villain.method_19538(),
                    villain.method_31481(), villain.isVillainAlive());
            MIVETO$LOGGER.error("level={}", villain.method_37908());
            // As in the entry hook, the exception only carries the stack trace and is never
            // thrown.
            MIVETO$LOGGER.error("DUPLICATE UUID stack:", new RuntimeException("Villain duplicate UUID"));
        }
    }
}
