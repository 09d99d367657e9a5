// Stand-in for REI's Widgets: the recipe base, slots and arrows the mod's categories lay out.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

public final class Widgets {
    /**
     * The bounds and points are ignored here, so widgets carry no position; in REI they place the
     * widget.
     */
    public static Widget createRecipeBase(Rectangle bounds) {
        return new RecipeBase();
    }

    public static Slot createSlot(Point point) {
        return new Slot();
    }

    public static Arrow createArrow(Point point) {
        return new Arrow();
    }

    public static final class RecipeBase extends Widget {
    }

    public static final class Arrow extends Widget {
    }

    public static final class Slot extends Widget {
        public final List<EntryStack<?>> entries = new ArrayList<>();
        public boolean input;
        public boolean output;

        public Slot entries(List<? extends EntryStack<?>> stacks) {
            this.entries.addAll(stacks);
            return this;
        }

        public Slot markInput() {
            this.input = true;
            return this;
        }

        public Slot markOutput() {
            this.output = true;
            return this;
        }
    }
}
