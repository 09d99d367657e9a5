/*
 * Changes two checks in the local player's movement code so that using the Omnipotent Shield
 * neither scales down movement input nor blocks sprinting. Both redirects test the same condition,
 * that an item is in use and the active stack is the shield, and for anything else reproduce the
 * call they replace.
 */
package dev.miveto.client.mixin;

import dev.miveto.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_241;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class LocalPlayerMixin {

    /** Skip the item-use movement input multiplier while using the Omnipotent Shield. */
    @Redirect(method = "method_67270",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_241;method_35582(F)Lnet/minecraft/class_241;",
                       ordinal = 1))
    private class_241 miveto$ignoreShieldSlowdown(class_241 vector, float scale) {
        // Mixin code runs as the target class, so the double cast is how the redirect reaches the
        // player instance.
        class_746 self = (class_746)(Object)this;
        if (self.method_6115()) {
            class_1799 stack = self.method_6030();
            if (stack.method_31574(ModItems.OMNIPOTENT_SHIELD)) {
                // Returning the input unscaled drops only the second scale call in the method
                // (ordinal 1); the first is left alone.
                return vector;
            }
        }
        // For any other item, or when nothing is in use, the vector is scaled exactly as the
        // replaced call would.
        return vector.method_35582(scale);
    }

    /** Allow sprinting while using the Omnipotent Shield. */
    @Redirect(method = "method_48300",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_746;method_6115()Z"))
    private boolean miveto$allowSprintWhileUsingShield(class_746 self) {
        if (self.method_6115()) {
            class_1799 stack = self.method_6030();
            if (stack.method_31574(ModItems.OMNIPOTENT_SHIELD)) {
                return false; // "not using item" from sprint gate's perspective
            }
        }
        // Falls back to the real in-use check, so other items still block sprinting.
        return self.method_6115();
    }
}
