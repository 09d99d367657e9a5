package dev.miveto.client.hud;

import dev.miveto.client.health.ClientMivetoHealth;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;

/**
 * Replaces the vanilla health, food and armor bars. Each one falls back to the original renderer
 * unless all four omnipotent armor pieces are worn.
 */
@Environment(EnvType.CLIENT)
public final class MivetoHealthHud {
    private MivetoHealthHud() {
    }

    public static void register() {
        HudElementRegistry.replaceElement(VanillaHudElements.HEALTH_BAR, original -> createHealthElement(original));
        HudElementRegistry.replaceElement(VanillaHudElements.FOOD_BAR, original -> createFoodElement(original));
        HudElementRegistry.replaceElement(VanillaHudElements.ARMOR_BAR, original -> createArmorElement(original));
    }

    private static HudElement createHealthElement(HudElement original) {
        return (graphics, deltaTracker) -> {
            class_310 minecraft = class_310.method_1551();
            class_746 player = minecraft.field_1724;

            // With no local player nothing is drawn at all, not even the vanilla bar.
            if (player == null) {
                return;
            }

            if (!hasOmnipotentArmor(player)) {
                original.render(graphics, deltaTracker);
                return;
            }

            renderMivetoHealth(graphics, player);
        };
    }

    private static HudElement createFoodElement(HudElement original) {
        return (graphics, deltaTracker) -> {
            class_310 minecraft = class_310.method_1551();
            class_746 player = minecraft.field_1724;

            if (player == null) {
                return;
            }

            // With the full set this element draws nothing, so the food bar disappears rather than
            // being replaced.
            if (!hasOmnipotentArmor(player)) {
                original.render(graphics, deltaTracker);
            }
        };
    }

    private static HudElement createArmorElement(HudElement original) {
        return (graphics, deltaTracker) -> {
            class_310 minecraft = class_310.method_1551();
            class_746 player = minecraft.field_1724;

            if (player == null) {
                return;
            }

            if (!hasOmnipotentArmor(player)) {
                original.render(graphics, deltaTracker);
            }
        };
    }

    /**
     * All four slots must match. One missing piece brings back all three vanilla bars.
     */
    private static boolean hasOmnipotentArmor(class_746 player) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        class_1799 leggings = player.method_6118(class_1304.field_6172);
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        return boots.method_31574(ModItems.OMNIPOTENT_BOOTS) &&
                leggings.method_31574(ModItems.OMNIPOTENT_LEGGINGS) &&
                chestplate.method_31574(ModItems.OMNIPOTENT_CHESTPLATE) &&
                helmet.method_31574(ModItems.OMNIPOTENT_HELMET);
    }

    private static void renderMivetoHealth(class_332 graphics, class_746 player) {
        BigInteger health = ClientMivetoHealth.getHealth();
        BigInteger maxHealth = MivetoPlayerHealthManager.OMNIPOTENT_ARMOR_MAX_HEALTH;

        int screenWidth = graphics.method_51421();
        int screenHeight = graphics.method_51443();

        int barWidth = 182;
        int barHeight = 8;
        int x = (screenWidth - barWidth) / 2;
        // The bar is centred horizontally, 39 pixels above the bottom edge, and the text sits 11
        // pixels above the bar.
        int y = screenHeight - 39;

        // The ratio is divided as BigDecimal so health values beyond long or float range still
        // give a usable fraction. Ten decimal places is far more than a 182-pixel bar can show.
        float progress = new BigDecimal(health)
                .divide(new BigDecimal(maxHealth), 10, RoundingMode.HALF_UP)
                .floatValue();

        // Clamped because client health can lie above the maximum or below zero. At three quarters
        // of the maximum, round(182 * 0.75) = round(136.5) = 137 pixels are filled.
        progress = Math.max(0.0F, Math.min(1.0F, progress));
        int filledWidth = Math.round(barWidth * progress);

        // Later fills paint over earlier ones, so the order is border, then dark background, then
        // red fill.
        graphics.method_25294(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0xFF000000);
        graphics.method_25294(x, y, x + barWidth, y + barHeight, 0xFF401010);

        if (filledWidth > 0) {
            graphics.method_25294(x, y, x + filledWidth, y + barHeight, 0xFFFF2020);
        }

        String healthText = formatBigInteger(health) + " / " + formatBigInteger(maxHealth);
        int textWidth = minecraftFont().method_1727(healthText);

        graphics.method_51433(
                minecraftFont(),
                healthText,
                (screenWidth - textWidth) / 2,
                y - 11,
                0xFFFFFFFF,
                true
        );
    }

    private static class_327 minecraftFont() {
        return class_310.method_1551().field_1772;
    }

    /**
     * Grouping follows the default locale, and only comma separators become spaces. In such a
     * locale 1234567 becomes "1 234 567".
     */
    private static String formatBigInteger(BigInteger value) {
        return String.format("%,d", value).replace(',', ' ');
    }
}
