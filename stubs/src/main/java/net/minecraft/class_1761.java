// Stand-in for Minecraft's ItemGroup (creative tab), its Builder (class_7913), EntryCollector (class_7914) and Entries (class_7704).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    public class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_1799 getIcon() {
        // Calls the supplier on every call, unlike Minecraft, which computes the icon once and
        // keeps it.
        return iconSupplier.get();
    }

    public List<class_1799> getDisplayStacks() {
        displayStacks.clear();
        // Rebuilt on each call with a null context, while Minecraft fills it only when entries are
        // updated.
        entryCollector.accept(null, displayStacks::add);
        return displayStacks;
    }

    public interface class_7704 {
        void accept(class_1799 stack);

        default void method_45420(class_1799 stack) {
            accept(stack);
        }
    }

    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }
}
