// Stand-in for Minecraft's Dilation.
package net.minecraft;

public class class_5605 {
    /**
     * This holds no sizes here, while the game's none value is zero on all three axes.
     */
    public static final class_5605 field_27715 = new class_5605();
}
