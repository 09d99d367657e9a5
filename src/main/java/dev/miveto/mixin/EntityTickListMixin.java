package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1297;
import net.minecraft.class_5574;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents Villain Descending Sword entities from being removed
 * from the entity tick list while still alive.
 *
 * Every removal attempt is logged with a stack trace.
 *
 * So:
 * - allow removal if villain is already dead
 * - allow removal from ServerLevel$EntityCallbacks.onTickingEnd
 * - block any other removal while villain is still alive
 */
@Mixin(class_5574.class)
public abstract class EntityTickListMixin {

    @Unique
    private static final Logger MIVETO$LOGGER =
            LoggerFactory.getLogger("MiveTo/EntityTickList");

    @Inject(
            method = "method_31792",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$protectVillain(
            class_1297 entity,
            CallbackInfo ci
    ) {

        if (!(entity instanceof VillainDescendingSwordEntity villain)) {
            return;
        }

        // Computed once before logging, so the logged flag and the later decision come from the
        // same stack walk.
        boolean minecraftOperation = isMinecraftTickingOperation();

        MIVETO$LOGGER.warn("===== VILLAIN EntityTickList.remove =====");
        MIVETO$LOGGER.warn(
                "id={}, uuid={}, pos={}, level={}, alive={}, minecraftOperation={}",
                villain.method_5628(),
                villain.method_5667(),
                villain.method_19538(),
                villain.method_37908().getClass().getName(),
                villain.isVillainAlive(),
                minecraftOperation
        );

        // This logging runs for every villain removal attempt, including the ones that are
        // allowed. The exception only carries the stack trace and is never thrown.
        MIVETO$LOGGER.warn(
                "EntityTickList.remove stack:",
                new RuntimeException("Villain EntityTickList.remove")
        );

        // Villain already dead — allow vanilla removal
        if (!villain.isVillainAlive()) {
            // A dead villain is removed no matter who calls.
            return;
        }

        // Allow Minecraft's own ticking-cycle tick-list operations only.
        if (minecraftOperation) {
            return;
        }

        // All other EntityTickList.remove() paths blocked for Villains
        // that are still alive.
        ci.cancel();

        // Logged only after cancelling, so it appears only for a live villain removed outside
        // onTickingEnd.
        MIVETO$LOGGER.warn(
                "BLOCKED external EntityTickList.remove() for Villain"
        );
    }

    @Unique
    private static boolean isMinecraftTickingOperation() {
        // Walks the stack lazily and stops at the first matching frame. Both names must match
        // exactly.
        return StackWalker.getInstance().walk(stream ->
                stream.anyMatch(frame ->
                        frame.getClassName().equals(
                                "net.minecraft.class_3218$class_5526"
                        )
                        && frame.getMethodName().equals("method_31799")
                )
        );
    }
}
