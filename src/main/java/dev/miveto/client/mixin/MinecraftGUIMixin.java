/*
 * Cancels class_310.method_1507 before it runs when four conditions hold: MivetoConfig enables GUI
 * protection, a player exists, the new screen is not null and OmnipotentGuiProtection.shouldBlock
 * agrees.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.OmnipotentGuiProtection;
import dev.miveto.config.MivetoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftGUIMixin {

    @Inject(at = @At("HEAD"), method = "method_1507", cancellable = true)
    private void miveto$protectGui(class_437 newScreen, CallbackInfo ci) {
        // The log comes before every check, so calls that are let through, or made with protection
        // off, still show up in the output.
        System.out.println("[Miveto] setScreen: "
                + (newScreen == null ? "null" : newScreen.getClass().getName()));
        if (!MivetoConfig.isGUIProtectionEnabled()) return;
        class_310 minecraft = (class_310) (Object) this;
        if (minecraft.field_1724 == null) return;
        if (newScreen == null) return;

        if (OmnipotentGuiProtection.shouldBlock(minecraft.field_1724, newScreen)) {
            ci.cancel();
        }
    }
}
