// Stand-in for Minecraft's FrogEntityModel.
package net.minecraft;

public class class_7198 {
    public final class_630 root;

    public class_7198(class_630 root) {
        this.root = root;
    }
}
