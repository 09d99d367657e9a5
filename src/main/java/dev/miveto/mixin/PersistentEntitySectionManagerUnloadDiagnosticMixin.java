/*
 * Hooks the head of method_31852 on the entity section manager and, only when the entity passed in
 * is a VillainDescendingSwordEntity, writes three warnings to a dedicated SLF4J logger: a banner
 * line, the entity's state values, and a stack trace of the caller. The injection is not
 * cancellable, so it only observes and never changes what the original method does.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_5568;
import net.minecraft.class_5579;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Diagnostic mixin.
 *
 * Logs when the entity section manager unloads a villain descending sword entity,
 * including the entity's id, UUID, position, removal and alive state, and the
 * calling stack trace.
 */
@Mixin(class_5579.class)
public abstract class PersistentEntitySectionManagerUnloadDiagnosticMixin<T extends class_5568> {
    @Unique
    private static final Logger MIVETO$LOGGER = LoggerFactory.getLogger("MiveTo/EntityUUID");

    /**
     * Runs before the original method body, and any other entity type passes through without
     * logging.
     */
    @Inject(method = "method_31852", at = @At("HEAD"))
    private void miveto$diagnoseUnload(class_5568 entityAccess, CallbackInfo ci) {
        if (entityAccess instanceof VillainDescendingSwordEntity villain) {
            MIVETO$LOGGER.warn("===== VILLAIN unloadEntity =====");
            MIVETO$LOGGER.warn("id={}, uuid={}, pos={}, removed={}, alive={}",
                    villain.method_5628(),
                    villain.method_5667(),
                    villain.method_19538(),
                    villain.method_31481(),
                    villain.isVillainAlive()
            );
            // The RuntimeException is created only to carry the current call stack to the logger;
            // it is never thrown.
            MIVETO$LOGGER.warn("unloadEntity stack:", new RuntimeException("Villain unloadEntity"));
        }
    }
}
