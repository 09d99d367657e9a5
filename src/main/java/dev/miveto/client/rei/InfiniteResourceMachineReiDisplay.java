/*
 * Describes one machine conversion: the plain item goes in, and the stack that
 * InfiniteResourceHelper.createInfinite makes from it comes out. The category ID routes it to
 * InfiniteResourceMachineReiCategory, which draws index 0 of each side.
 */
package dev.miveto.client.rei;

import dev.miveto.item.InfiniteResourceHelper;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

import org.jetbrains.annotations.Nullable;

/**
 * REI display showing the Infinite Resource Machine recipe.
 */
@Environment(EnvType.CLIENT)
public class InfiniteResourceMachineReiDisplay extends BasicDisplay {
    /**
     * The infinite output stack is created once, when the display is constructed. It is not
     * rebuilt when REI later draws the display.
     */
    public InfiniteResourceMachineReiDisplay(class_1792 item) {
        super(
            List.of(EntryIngredient.of(EntryStacks.of(item))),
            List.of(EntryIngredient.of(EntryStacks.of(InfiniteResourceHelper.createInfinite(item))))
        );
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return InfiniteResourceMachineReiCategory.ID;
    }

    @Nullable
    @Override
    public DisplaySerializer<? extends Display> getSerializer() {
        // No serializer is supplied for this display.
        return null;
    }
}
