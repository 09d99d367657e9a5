package dev.miveto.client.mixin;

import dev.miveto.item.InfiniteResourceHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public abstract class GuiGraphicsMixin {
    /**
     * For infinite stacks the count overlay becomes a white ∞ whose right edge sits at x + 18,
     * drawn at y + 8. Cancelling means customCountText is ignored for these stacks.
     */
    @Inject(method = "method_64859", at = @At("HEAD"), cancellable = true)
    private void miveto$renderInfiniteCount(
            class_327 font,
            class_1799 stack,
            int x,
            int y,
            String customCountText,
            CallbackInfo ci
    ) {
        if (!InfiniteResourceHelper.isInfinite(stack)) {
            return;
        }

        class_332 graphics = (class_332)(Object)this;

        String text = "∞";

        int width = font.method_1727(text);

        int textX = x + 18 - width;
        int textY = y + 8;

        // The black copy one pixel down and right is drawn first so it shows as a shadow behind
        // the white symbol.
        graphics.method_25303(
                font,
                text,
                textX + 1,
                textY + 1,
                0xFF000000
        );

        graphics.method_25303(
                font,
                text,
                textX,
                textY,
                0xFFFFFFFF
        );

        ci.cancel();
    }
}
