/*
 * Intercepts every class_304.method_1436 call made inside class_310.method_1508 so that the key
 * mapping in field_1690.field_1869 can be rerouted. A true result becomes an
 * InfiniteDropOnePayload sent to the server, and false goes back to the caller, but only when no
 * screen is open, class_437.method_25441 is false, a player exists and InfiniteResourceHelper
 * marks the held stack infinite. In every other case the original result passes through unchanged.
 */
package dev.miveto.client.mixin;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.network.InfiniteDropOnePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftDropMixin {

    @Redirect(
            method = "method_1508",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_304;method_1436()Z"
            )
    )
    private boolean miveto$handleInfiniteDrop(class_304 keyMapping) {
        class_310 minecraft = (class_310) (Object) this;

        // The redirect catches every class_304 polled in method_1508, so any other mapping must
        // get its own result back before the drop logic runs.
        if (keyMapping != minecraft.field_1690.field_1869) {
            return keyMapping.method_1436();
        }

        if (minecraft.field_1755 != null) {
            return keyMapping.method_1436();
        }

        if (class_437.method_25441()) {
            return keyMapping.method_1436();
        }

        if (minecraft.field_1724 == null) {
            return keyMapping.method_1436();
        }

        class_1799 held = minecraft.field_1724.method_6047();
        if (!InfiniteResourceHelper.isInfinite(held)) {
            return keyMapping.method_1436();
        }

        boolean pressed = keyMapping.method_1436();
        if (!pressed) {
            return false;
        }

        // Infinite stacks are dropped one at a time by the server instead of the vanilla drop
        ClientPlayNetworking.send(new InfiniteDropOnePayload(-1));

        return false;
    }
}
