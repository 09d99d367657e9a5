// Stand-in for Fabric API's HudElementRegistry: replacements wrapped around the vanilla HUD parts.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class HudElementRegistry {
    private static final Map<class_2960, Function<HudElement, HudElement>> REPLACEMENTS = new HashMap<>();

    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        REPLACEMENTS.merge(id, replacer, (earlier, later) -> earlier.andThen(later));
    }

    // Host: the in-game HUD draws each vanilla part through this, so replacements take its place.
    public static void render(class_2960 id, HudElement vanilla, class_332 context, float tickDelta) {
        REPLACEMENTS.getOrDefault(id, Function.identity()).apply(vanilla).render(context, tickDelta);
    }
}
