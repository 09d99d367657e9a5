// Stand-in for Minecraft's InGameHud: portal tint, health/armor/food bars (through Fabric's HUD registry) and boss bars.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;

public class class_329 {
    private final class_310 field_2035;
    public final class_337 bossBarHud;

    public class_329(class_310 client) {
        this.field_2035 = client;
        this.bossBarHud = new class_337(client);
    }

    /**
     * Draws only the nausea tint, the health, armor and food bars and the boss bars; vanilla's
     * hotbar, crosshair, experience bar and chat are not drawn here.
     */
    public void render(class_332 graphics, float tickDelta) {
        class_746 player = this.field_2035.field_1724;
        float nausea = player.lastNauseaIntensity + (player.nauseaIntensity - player.lastNauseaIntensity) * tickDelta;
        if (nausea > 0.0F) {
            this.method_1746(graphics, nausea);
        }
        HudElementRegistry.render(VanillaHudElements.HEALTH_BAR, this::renderHealthBar, graphics, tickDelta);
        HudElementRegistry.render(VanillaHudElements.ARMOR_BAR, this::renderArmorBar, graphics, tickDelta);
        HudElementRegistry.render(VanillaHudElements.FOOD_BAR, this::renderFoodBar, graphics, tickDelta);
        this.bossBarHud.method_1796(graphics);
    }

    private void method_1746(class_332 graphics, float nausea) {
        int alpha = (int) (Math.min(nausea, 1.0F) * 0.8F * 255.0F);
        // A flat translucent fill replaces the textured overlay vanilla draws.
        graphics.method_25294(0, 0, graphics.method_51421(), graphics.method_51443(), alpha << 24 | 0x7A1FC4);
    }

    // Vanilla bars: one 8x8 icon per two points, left of centre for health and armor, right for food.
    private void renderHealthBar(class_332 graphics, float tickDelta) {
        class_746 player = this.field_2035.field_1724;
        int left = graphics.method_51421() / 2 - 91;
        int top = graphics.method_51443() - 39;
        int max = (int) Math.ceil(player.method_6063() / 2.0F);
        float health = player.method_6032();
        for (int i = 0; i < max; i++) {
            int x = left + (i % 10) * 8;
            int y = top - (i / 10) * 10;
            // Plain squares replace vanilla's heart sprites; half hearts, absorption and blinking
            // are not drawn, so an odd health such as 7 lights a fourth whole square.
            graphics.method_25294(x, y, x + 7, y + 7, 0xFF2A0000);
            if (health >= i * 2 + 1) {
                graphics.method_25294(x + 1, y + 1, x + 6, y + 6, 0xFFE01010);
            }
        }
    }

    private void renderArmorBar(class_332 graphics, float tickDelta) {
        int armor = this.field_2035.field_1724.method_6096();
        int left = graphics.method_51421() / 2 - 91;
        int top = graphics.method_51443() - 49;
        for (int i = 0; armor > 0 && i < 10; i++) {
            int x = left + i * 8;
            graphics.method_25294(x, top, x + 7, top + 7, 0xFF202020);
            if (armor >= i * 2 + 1) {
                graphics.method_25294(x + 1, top + 1, x + 6, top + 6, 0xFFC8C8C8);
            }
        }
    }

    // The stand-in player never gets hungry, so the food bar is always full.
    private void renderFoodBar(class_332 graphics, float tickDelta) {
        int right = graphics.method_51421() / 2 + 91;
        int top = graphics.method_51443() - 39;
        for (int i = 0; i < 10; i++) {
            int x = right - i * 8 - 8;
            graphics.method_25294(x, top, x + 7, top + 7, 0xFF2A1A00);
            graphics.method_25294(x + 1, top + 1, x + 6, top + 6, 0xFFB0702A);
        }
    }
}
