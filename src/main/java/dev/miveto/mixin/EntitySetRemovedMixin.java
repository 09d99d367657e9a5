package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks removal-from-world paths for Villain Descending Sword entities.
 *
 * <ul>
 *   <li>Discarding is blocked while the Villain is alive.</li>
 *   <li>Unloading to chunk is allowed only from vanilla chunk unloading.</li>
 *   <li>Killed, unloaded-with-player and changed-dimension removals are always blocked.</li>
 *   <li>Client-side removal is left untouched.</li>
 * </ul>
 */
@Mixin(class_1297.class)
public abstract class EntitySetRemovedMixin {

    @Inject(
            method = "method_31745",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$protectVillain(class_1297.class_5529 reason, CallbackInfo ci) {

        class_1297 self = (class_1297)(Object)this;
        // Removal of entities other than VillainDescendingSwordEntity is never touched.
        if (!(self instanceof VillainDescendingSwordEntity villain)) return;

        // Client guard
        if (villain.method_37908().method_8608()) return;

        // Discard while the Villain is alive — block it
        if (villain.isVillainAlive() && reason == class_1297.class_5529.field_26999) {
            // A living villain keeps itself on field_26999. Once isVillainAlive is false,
            // field_26999 matches none of the later checks, so the removal proceeds.
            ci.cancel();
            return;
        }

        // Chunk unload/persistence.
        // Allow only when called from PersistentEntitySectionManager.unloadEntity.
        if (reason == class_1297.class_5529.field_27000) {
            // Whether this is allowed depends on the caller, found by matching class and method
            // names on the current stack.
            if (miveto$isVanillaChunkUnload()) return;
            ci.cancel();
            return;
        }

        // All forced deletion/cleanup paths blocked.
        if (
                reason == class_1297.class_5529.field_26998 || // KILLED
                        reason == class_1297.class_5529.field_27001 || // UNLOADED_WITH_PLAYER
                        reason == class_1297.class_5529.field_27002    // CHANGED_DIMENSION
        ) {
            // These three reasons are cancelled whatever isVillainAlive says. Any other reason
            // proceeds.
            ci.cancel();
        }
    }



    /**
     * Captures the whole stack on every call and needs an exact match on both the class name and
     * the method name.
     */
    @Unique
    private static boolean miveto$isVanillaChunkUnload() {

        StackTraceElement[] stackTrace =
                Thread.currentThread().getStackTrace();

        for (StackTraceElement element : stackTrace) {
            if (
                element.getClassName().equals(
                    "net.minecraft.class_5579"
                ) &&
                element.getMethodName().equals("method_31852")
            ) {
                return true;
            }
        }

        return false;
    }
}
