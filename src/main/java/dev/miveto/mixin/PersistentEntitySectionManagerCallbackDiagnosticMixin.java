/*
 * Hooks the start of method_31750 in the nested class class_5579$class_5580. When that instance's
 * field_27272 holds a VillainDescendingSwordEntity, it logs at warn level the entity's id, UUID,
 * position, removal and alive flags and the removal reason, followed by a stack trace. It only
 * observes and never cancels or changes anything.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1297;
import net.minecraft.class_5568;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Diagnostic mixin — logs when the UUID Callback.onRemove is invoked for the
 * Villain Descending Sword entity, including a stack trace of who triggered it.
 */
@Mixin(targets = "net/minecraft/class_5579$class_5580")
public abstract class PersistentEntitySectionManagerCallbackDiagnosticMixin {

    @Unique
    private static final Logger MIVETO$LOGGER = LoggerFactory.getLogger("MiveTo/EntityUUID");

    /**
     * The field is shadowed so the hook can read the target instance's entity, and the name must
     * match the target field exactly.
     */
    @Shadow
    private class_5568 field_27272;

    @Inject(method = "method_31750", at = @At("HEAD"))
    private void miveto$diagnoseOnRemove(class_1297.class_5529 reason, CallbackInfo ci) {
        class_5568 entity = field_27272;
        // Any other entity returns at once, so nothing is logged for it.
        if (!(entity instanceof VillainDescendingSwordEntity villain)) return;

        MIVETO$LOGGER.warn("===== VILLAIN Callback.onRemove =====");
        MIVETO$LOGGER.warn("id={}, uuid={}, pos={}, removed={}, alive={}, reason={}",
                villain.method_5628(), villain.method_5667(), villain.method_19538(),
                villain.method_31481(), villain.isVillainAlive(), reason);
        // The RuntimeException is created only to capture the current call stack for the log, and
        // it is never thrown.
        MIVETO$LOGGER.warn("Callback.onRemove stack:", new RuntimeException("Villain Callback.onRemove"));
    }
}
