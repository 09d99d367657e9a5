package dev.miveto.client.rei;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModBlocks;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

/**
 * REI plugin for Miveto recipes.
 */
@Environment(EnvType.CLIENT)
public class MivetoReiPlugin implements REIClientPlugin {
    @Override
    public void registerCategories(CategoryRegistry registry) {
        // Divine Workbench category
        registry.add(new DivineWorkbenchReiCategory());
        // Each display's getCategoryIdentifier must match an ID added here, or REI has no category
        // to show it under.
        registry.addWorkstations(DivineWorkbenchReiCategory.ID, EntryStacks.of(ModBlocks.DIVINE_WORKBENCH.method_8389()));

        // Infinite Resource Machine category
        registry.add(new InfiniteResourceMachineReiCategory());
        registry.addWorkstations(InfiniteResourceMachineReiCategory.ID, EntryStacks.of(ModBlocks.INFINITE_RESOURCE_MACHINE.method_8389()));
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // Register Divine Workbench recipe (single recipe showing all inputs)
        registry.add(new DivineWorkbenchReiDisplay());

        // Register Infinite Resource Machine recipes for each material
        for (class_1792 item : InfiniteResourceHelper.getAllowedResources()) {
            registry.add(new InfiniteResourceMachineReiDisplay(item));
        }
    }
}
