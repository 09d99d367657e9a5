/*
 * Injects at the head of class_5565.method_31760, so it runs before the passed class_5566 is
 * handled, and writes warn-level lines for each VillainDescendingSwordEntity in it. Other entities
 * produce no output, and the method is never cancelled.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1297;
import net.minecraft.class_5565;
import net.minecraft.class_5566;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Storage-layer diagnostic.
 *
 * Logs every Villain written through storeEntities, with a stack trace.
 */
@Mixin(class_5565.class)
public abstract class EntityStorageDiagnosticMixin {

    @Unique
    private static final Logger MIVETO$LOGGER =
            LoggerFactory.getLogger("MiveTo/EntityUUID");

    @Inject(method = "method_31760", at = @At("HEAD"))
    private void miveto$diagnoseStore(class_5566<class_1297> chunkEntities,
                                          CallbackInfo ci) {

        // method_31742 yields the entities of the class_5566, and the type filter means a batch
        // without villains logs nothing at all.
        chunkEntities.method_31742()
                .filter(entity -> entity instanceof VillainDescendingSwordEntity)
                .forEach(entity -> {

                    VillainDescendingSwordEntity villain =
                            (VillainDescendingSwordEntity) entity;

                    MIVETO$LOGGER.warn("===== VILLAIN storeEntities =====");
                    // The removed flag from method_31481 is logged next to isVillainAlive, so a
                    // villain stored while its own alive flag is still true stands out.
                    MIVETO$LOGGER.warn(
                            "id={}, uuid={}, pos={}, removed={}, alive={}",
                            villain.method_5628(),
                            villain.method_5667(),
                            villain.method_19538(),
                            villain.method_31481(),
                            villain.isVillainAlive()
                    );

                    MIVETO$LOGGER.warn(
                            "chunk={}",
                            chunkEntities.method_31741()
                    );

                    // Passing a new RuntimeException as the last argument makes SLF4J print its
                    // stack trace, which shows the caller that reached this store; the exception
                    // is never thrown.
                    MIVETO$LOGGER.warn(
                            "storeEntities stack:",
                            new RuntimeException("Villain storeEntities")
                    );
                });
    }
}
