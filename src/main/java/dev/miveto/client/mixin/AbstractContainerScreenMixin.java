package dev.miveto.client.mixin;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.network.InfiniteDropOnePayload;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets infinite stacks be spread by dragging and dropped one item at a time from container
 * screens.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {
    @Final
    @Shadow
    protected class_1703 field_2797; // menu

    @Final
    @Shadow
    protected Set<class_1735> field_2793; // quickCraftSlots

    @Shadow
    protected boolean field_2794; // isQuickCrafting

    @Shadow
    private class_1735 method_64240(double x, double y) {
        return null;
    }

    /**
     * While a quick-craft drag carries an infinite stack, each hovered slot that passes the same
     * placement checks vanilla uses is added to the drag set. Returning true skips the vanilla
     * drag handler.
     */
    @Inject(
            method = "method_25403", // mouseDragged
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$handleInfiniteQuickCraft(
            double mouseX,
            double mouseY,
            int button,
            double deltaX,
            double deltaY,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!field_2794) {
            return;
        }

        class_1799 carried = field_2797.method_34255(); // getCarried()

        if (!InfiniteResourceHelper.isInfinite(carried)) {
            return;
        }

        class_1735 slot = this.method_64240(mouseX, mouseY); // getHoveredSlot
        if (slot == null) {
            return;
        }

        if (!class_1703.method_7592(slot, carried, true)) {
            // canItemQuickReplace(...)
            return;
        }

        if (!slot.method_7680(carried)) {
            // mayPlace(carried)
            return;
        }

        if (!this.field_2797.method_7615(slot)) {
            // canDragTo(slot)
            return;
        }

        // The drag slots are a Set, so hovering the same slot again does not add it twice.
        this.field_2793.add(slot);
        cir.setReturnValue(true);
    }

    @Inject(
            method = "method_25404", // keyPressed
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$handleInfiniteDrop(
            int keyCode,
            int scanCode,
            int modifiers,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Plain Q over an infinite stack sends a drop-one request instead of letting vanilla
        // handle the key.
        if (keyCode != GLFW.GLFW_KEY_Q) {
            return;
        }

        if ((modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
            // Ctrl+Q bleibt beim normalen Verhalten.
            return;
        }

        class_310 minecraft = class_310.method_1551();

        // keyPressed receives no cursor position, so the raw window cursor is scaled to GUI
        // coordinates. For example, x 1920 in a 1920-wide window scaled to 960 gives 960.
        double mouseX = minecraft.field_1729.method_1603()
                * (double)minecraft.method_22683().method_4486()
                / (double)minecraft.method_22683().method_4480();

        double mouseY = minecraft.field_1729.method_1604()
                * (double)minecraft.method_22683().method_4502()
                / (double)minecraft.method_22683().method_4507();

        class_1735 slot = this.method_64240(mouseX, mouseY);

        if (slot == null) {
            return;
        }

        class_1799 stack = slot.method_7677();

        if (!InfiniteResourceHelper.isInfinite(stack)) {
            return;
        }

        // Only the slot index is sent. Setting the return value stops vanilla from also acting on
        // the key.
        ClientPlayNetworking.send(new InfiniteDropOnePayload(slot.field_7874));
        cir.setReturnValue(true);
    }
}
