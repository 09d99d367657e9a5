// Stand-in for Minecraft's KeyBinding (key mapping): key code, held state and a queue of presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();

    public int keyCode;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int keyCode, String category) {
        // The translation key and category are dropped here; Minecraft's KeyBinding keeps both.
        this.keyCode = keyCode;
        ALL.add(this);
    }

    public boolean method_1434() {
        return this.pressed;
    }

    public boolean method_1436() {
        if (this.timesPressed == 0) {
            return false;
        }
        this.timesPressed--;
        return true;
    }

    // A key going down: every binding on that key counts one press and is held.
    public static void onKeyPressed(int keyCode) {
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.timesPressed++;
                binding.pressed = true;
            }
        }
    }

    public static void onKeyReleased(int keyCode) {
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.pressed = false;
            }
        }
    }

    public static void releaseAll() {
        for (class_304 binding : ALL) {
            binding.pressed = false;
        }
    }
}
