package dev.miveto.client.mixin;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When any boss bar's name starts with "HP: ", this takes over the whole boss overlay. Those bars
 * get custom styling and all others go through the vanilla draw routine.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_337.class)
public abstract class BossHealthOverlayMixin {
    private static final String VILLAIN_HP_PREFIX = "HP: ";

    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 6;

    @Shadow
    @Final
    private Map<UUID, class_345> field_2060;

    @Invoker("method_1799")
    abstract void miveto$drawVanillaBar(
            class_332 guiGraphics,
            int x,
            int y,
            class_1259 bossBar
    );

    @Inject(
            method = "method_1796(Lnet/minecraft/class_332;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$render(class_332 guiGraphics, CallbackInfo ci) {
        // With no bars, or no villain bar, the method returns early and vanilla rendering runs
        // untouched.
        if (this.field_2060.isEmpty()) {
            return;
        }

        boolean hasVillain = false;

        for (class_345 bossBar : this.field_2060.values()) {
            if (isVillainBossBar(bossBar)) {
                hasVillain = true;
                break;
            }
        }

        if (!hasVillain) {
            return;
        }

        ci.cancel();

        // Bars start at y 15, step 19 pixels down and are 182 wide around the centre (x = centre -
        // 91). Drawing stops once y reaches a third of the screen height: at 240 high, bars go at
        // 15, 34, 53 and 72, then 91 ends the loop.
        int y = 15;
        int screenCenter = guiGraphics.method_51421() / 2;
        int x = screenCenter - 91;

        for (class_345 bossBar : this.field_2060.values()) {
            if (isVillainBossBar(bossBar)) {
                miveto$drawVillainBossBar(guiGraphics, x, y, bossBar);
            } else {
                miveto$drawVanillaBar(guiGraphics, x, y, bossBar);
            }

            y += 19;

            if (y >= guiGraphics.method_51443() / 3) {
                break;
            }
        }
    }

    private static boolean isVillainBossBar(class_1259 bossBar) {
        if (bossBar == null) {
            return false;
        }

        class_2561 name = bossBar.method_5414();

        if (name == null) {
            return false;
        }

        return name.getString().startsWith(VILLAIN_HP_PREFIX);
    }

    private static void miveto$drawVillainBossBar(
            class_332 guiGraphics,
            int x,
            int y,
            class_1259 bossBar
    ) {
        class_310 minecraft = class_310.method_1551();

        int centerX = x + 91;

        // The title is fixed text. The bar's own name, which carries the HP text, is drawn beneath
        // the bar instead.
        class_2561 villainName = class_2561.method_43470("⚔ Villain Descendingsword ⚔");

        int nameY = y - 12;

        // Each text is drawn twice, first in black one pixel lower, to give a drop shadow.
        guiGraphics.method_27534(
                minecraft.field_1772,
                villainName,
                centerX,
                nameY + 1,
                0xFF000000
        );

        guiGraphics.method_27534(
                minecraft.field_1772,
                villainName,
                centerX,
                nameY,
                0xFFFF3333
        );

        int barY = y;

        guiGraphics.method_25294(
                x,
                barY,
                x + BAR_WIDTH,
                barY + BAR_HEIGHT,
                0xFF3A0808
        );

        float progress = Math.max(0.0F, Math.min(1.0F, bossBar.method_5412()));
        // The width is truncated rather than rounded, so a progress of 0.5 fills 91 pixels.
        int progressWidth = (int)(BAR_WIDTH * progress);

        if (progressWidth > 0) {
            guiGraphics.method_25294(
                    x,
                    barY,
                    x + progressWidth,
                    barY + BAR_HEIGHT,
                    0xFFE52B2B
            );

            // Lighter one-pixel strip along the top edge of the fill.
            guiGraphics.method_25294(
                    x,
                    barY,
                    x + progressWidth,
                    barY + 1,
                    0xFFFF6666
            );
        }

        int hpY = barY + BAR_HEIGHT + 3;

        class_2561 hpText = bossBar.method_5414();

        guiGraphics.method_27534(
                minecraft.field_1772,
                hpText,
                centerX,
                hpY + 1,
                0xFF000000
        );

        guiGraphics.method_27534(
                minecraft.field_1772,
                hpText,
                centerX,
                hpY,
                0xFFFF5555
        );
    }
}
