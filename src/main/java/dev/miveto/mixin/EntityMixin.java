/*
 * Hooks the end of class_1297.method_31744 so that a VillainDescendingSwordEntity whose world is a
 * class_3218 is handed to VillainSavedDataManager.registerInitialVillain. Every other entity
 * leaves the method untouched.
 */
package dev.miveto.mixin;

import dev.miveto.data.VillainSavedDataManager;
import dev.miveto.entity.VillainDescendingSwordEntity;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5569;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Inject(
            method = "method_31744",
            at = @At("TAIL")
    )
    private void villain$onAddedToWorld(
            class_5569 callback,
            CallbackInfo ci
    ) {
        class_1297 self = (class_1297)(Object)this;

        if (!(self instanceof VillainDescendingSwordEntity villain)) {
            return;
        }

        // Registration needs a class_3218 world, so a villain whose method_37908 world is any
        // other type is skipped here and not registered by this hook.
        if (!(self.method_37908() instanceof class_3218)) {
            return;
        }

        VillainSavedDataManager.registerInitialVillain(villain);
    }
}
