// Stand-in for REI's Widgets: the recipe base, slots and arrows the mod's categories lay out.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

public final class Widgets {
    public static Widget createRecipeBase(Rectangle bounds) {
        return new RecipeBase(bounds);
    }

    public static Slot createSlot(Point point) {
        return new Slot(point);
    }

    public static Arrow createArrow(Point point) {
        return new Arrow(point);
    }

    public static final class RecipeBase extends Widget {
        public final Rectangle bounds;

        RecipeBase(Rectangle bounds) {
            this.bounds = bounds;
        }
    }

    public static final class Arrow extends Widget {
        public final Point point;

        Arrow(Point point) {
            this.point = point;
        }
    }

    public static final class Slot extends Widget {
        public final Point point;
        public final List<EntryStack<?>> entries = new ArrayList<>();
        public boolean input;
        public boolean output;

        Slot(Point point) {
            this.point = point;
        }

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
