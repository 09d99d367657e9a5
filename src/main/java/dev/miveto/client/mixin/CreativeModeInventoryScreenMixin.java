package dev.miveto.client.mixin;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.network.InfiniteDropCreativeOnePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_481;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {
    /**
     * Creative screen variant of the infinite drop. It reads the hovered slot through the accessor
     * and sends the item type instead of a slot index.
     */
    @Inject(
            method = "method_25404", // Screen.keyPressed(int,int,int)
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$handleInfiniteDrop(
            int keyCode,
            int scanCode,
            int modifiers,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (keyCode != GLFW.GLFW_KEY_Q) {
            return;
        }

        // Ctrl+Q falls through so vanilla keeps whole-stack dropping.
        if ((modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
            // Ctrl+Q in Ruhe lassen, damit Minecraft sein normales Stack-Droppen behält.
            return;
        }

        // The cast goes through Object because the compiler cannot see that the mixin target
        // implements the accessor.
        AbstractContainerScreenAccessor accessor =
                (AbstractContainerScreenAccessor)(Object)this;

        class_1735 slot = accessor.miveto$getHoveredSlot();

        if (slot == null) {
            return;
        }

        class_1799 stack = slot.method_7677();

        if (!InfiniteResourceHelper.isInfinite(stack)) {
            return;
        }

        ClientPlayNetworking.send(new InfiniteDropCreativeOnePayload(stack.method_7909()));

        cir.setReturnValue(true);
    }
}
