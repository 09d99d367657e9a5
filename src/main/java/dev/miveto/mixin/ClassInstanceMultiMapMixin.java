package dev.miveto.mixin;

import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_3509;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Refuses to remove a living VillainDescendingSwordEntity unless the entity section code is on the
 * call stack.
 */
@Mixin(class_3509.class)
public abstract class ClassInstanceMultiMapMixin<T> {

    /**
     * Removals of any other object run unchanged.
     */
    @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
    private void miveto$protectVillain(Object object, CallbackInfoReturnable<Boolean> cir) {
        // Check if it is the villain sword
        if (object instanceof VillainDescendingSwordEntity villain) {
            
            // Only allow removal if the villain is officially marked as dead/removed
            if (!villain.isVillainAlive()) {
                // A villain that is no longer alive is removed normally.
                return; // Allow normal vanilla removal
            }

            // It is alive. Who is trying to remove it?

            // Allow removals made by the entity section move/remove operations.
            if (isMinecraftEntitySectionOperation()) {
                return;
            }

            // If something else tries to remove the living villain, return false instantly.
            cir.setReturnValue(false);
        }
    }

    @Unique
    private static boolean isMinecraftEntitySectionOperation() {
        // Walks the current thread's stack on each removal attempt for a living villain. Frames
        // match only on these exact class and method name strings. If no frame matches, the
        // removal is refused.
        return StackWalker.getInstance().walk(stream -> stream.anyMatch(frame -> {
            String className = frame.getClassName();
            String methodName = frame.getMethodName();
            
            // Allow move and section remove operations
            if (className.equals("net.minecraft.class_5579$class_5580") 
                    && methodName.equals("method_31749")) return true;
            if (className.equals("net.minecraft.class_5572")
                    && methodName.equals("method_31767")) return true;
            
            return false;
        }));
    }
}
