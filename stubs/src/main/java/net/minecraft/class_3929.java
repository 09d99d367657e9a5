// Stand-in for Minecraft's HandledScreens: screen factories by menu type, used when a menu opens on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    // The server opened this menu for the local player: build its screen and show it.
    @SuppressWarnings("unchecked")
    public static boolean openScreen(class_1703 menu, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(menu.getType());
        // A missing factory returns false silently; vanilla logs a warning.
        if (provider == null) {
            return false;
        }
        class_310 client = class_310.method_1551();
        client.method_1507(provider.method_17543(menu, client.field_1724.method_31548(), title));
        return true;
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U method_17543(T menu, class_1661 inventory, class_2561 title);
    }
}
