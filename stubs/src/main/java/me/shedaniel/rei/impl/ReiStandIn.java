// Stand-in REI runtime: runs client plugins into plain registries that can be listed.
package me.shedaniel.rei.impl;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.display.Display;

public final class ReiStandIn {
    public static final CategoryRegistry CATEGORIES = new CategoryRegistry();
    public static final DisplayRegistry DISPLAYS = new DisplayRegistry();

    // As REI does: every category first, then the displays, each of which must name a known category.
    public static void loadPlugin(REIClientPlugin plugin) {
        plugin.registerCategories(CATEGORIES);
        int before = DISPLAYS.getAll().size();
        plugin.registerDisplays(DISPLAYS);
        for (Display display : DISPLAYS.getAll().subList(before, DISPLAYS.getAll().size())) {
            if (!CATEGORIES.getAll().containsKey(display.getCategoryIdentifier())) {
                throw new IllegalStateException("Display of unknown category " + display.getCategoryIdentifier());
            }
        }
    }
}
