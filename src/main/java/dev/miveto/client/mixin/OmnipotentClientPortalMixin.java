/*
 * Cancels class_1297.method_60697 for the local class_746 player while
 * OmnipotentClientTeleportLock reports it as locked. Before deciding, it logs both lock queries
 * and the portal argument. For any other entity the hook returns at once.
 */
package dev.miveto.client.mixin;

import dev.miveto.client.OmnipotentClientTeleportLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_746;
import net.minecraft.class_9797;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class OmnipotentClientPortalMixin {

    @Inject(
            at = @At("HEAD"),
            method = "method_60697",
            cancellable = true
    )
    private void miveto$blockClientPortalTransition(
            class_9797 portal,
            class_2338 pos,
            CallbackInfo ci
    ) {
        class_1297 self = (class_1297) (Object) this;

        if (!(self instanceof class_746 player)) return;

        // isTeleportUnlocked is read only for the log line, and the cancel decision rests on
        // isTeleportLocked alone, so the two values need not be opposites.
        boolean unlocked =
                OmnipotentClientTeleportLock.isTeleportUnlocked(player);

        boolean locked =
                OmnipotentClientTeleportLock.isTeleportLocked(player);

        // This log line runs on every call for the local player, whether locked or not.
        System.out.println("[Miveto] setAsInsidePortal "
                + "unlocked=" + unlocked
                + " locked=" + locked
                + " portal=" + portal);

        if (locked) {
            ci.cancel();
        }
    }
}
