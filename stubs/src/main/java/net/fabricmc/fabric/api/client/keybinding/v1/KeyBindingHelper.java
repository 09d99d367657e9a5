// Stand-in for Fabric API's KeyBindingHelper (presses reach every class_304 through its own list; this refuses duplicates).
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        if (KEY_BINDINGS.contains(keyBinding)) {
            throw new IllegalArgumentException("Key binding registered twice");
        }
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }
}
