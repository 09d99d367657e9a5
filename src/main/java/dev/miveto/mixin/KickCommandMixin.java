/*
 * Checks each target of class_3073.method_13411 before the command body runs. At the first one for
 * which OmnipotentArmorHandler.hasFullOmnipotentArmor is true, it passes a message to
 * src.method_9213 and returns 0, so no target in the collection is processed.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentArmorHandler;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3073;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cancels the whole kick command if any target wears full Omnipotent Armor.
 */
@Mixin(class_3073.class)
public abstract class KickCommandMixin {

    @Inject(
        method = "method_13411",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void miveto$protectOmnipotentPlayers(
        class_2168 src, Collection<class_3222> targets, class_2561 reason,
        CallbackInfoReturnable<Integer> ci
    ) {
        // An empty targets collection skips the loop, and the original command runs unchanged.
        for (class_3222 victim : targets) {
            if (OmnipotentArmorHandler.hasFullOmnipotentArmor(victim)) {
                src.method_9213(class_2561.method_43470("This player is protected by Omnipotent Armor."));
                // Setting the return value cancels the original method, and 0 becomes its result.
                ci.setReturnValue(0);
                return;
            }
        }
    }
}
