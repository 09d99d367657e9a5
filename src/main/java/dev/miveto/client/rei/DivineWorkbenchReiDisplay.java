/*
 * Builds the single Divine Workbench recipe that REI lists. Each resource from
 * InfiniteResourceHelper.getAllowedResources becomes one input ingredient, converted to its
 * infinite stack by createInfinite. The recipe has one output, a GOD_PLATE stack. The category ID
 * routes this display to DivineWorkbenchReiCategory, which places the inputs by index.
 */
package dev.miveto.client.rei;

import dev.miveto.item.InfiniteResourceHelper;
import dev.miveto.registry.ModItems;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * REI display showing the Divine Workbench recipe.
 */
@Environment(EnvType.CLIENT)
public class DivineWorkbenchReiDisplay extends BasicDisplay {
    public DivineWorkbenchReiDisplay() {
        super(createInputs(), List.of(
            EntryIngredient.of(EntryStacks.of(new class_1799(ModItems.GOD_PLATE)))
        ));
    }

    /**
     * The list order of getAllowedResources decides which grid slot each resource gets. Only the
     * first ten are drawn by the category.
     */
    private static List<EntryIngredient> createInputs() {
        return InfiniteResourceHelper.getAllowedResources().stream()
                .map(item -> {
                    class_1799 infinite = InfiniteResourceHelper.createInfinite(item);
                    return EntryIngredient.of(EntryStacks.of(infinite));
                })
                .toList();
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return DivineWorkbenchReiCategory.ID;
    }

    @Nullable
    @Override
    public DisplaySerializer<? extends Display> getSerializer() {
        // No serializer is supplied for this display.
        return null;
    }
}
