// Stand-in for Fabric API's VanillaHudElements: ids of the vanilla HUD parts the mod replaces.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

public final class VanillaHudElements {
    public static final class_2960 HEALTH_BAR = class_2960.method_60655("minecraft", "health_bar");
    public static final class_2960 ARMOR_BAR = class_2960.method_60655("minecraft", "armor_bar");
    public static final class_2960 FOOD_BAR = class_2960.method_60655("minecraft", "food_bar");
}
