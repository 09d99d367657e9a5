// Stand-in for Minecraft's FrogEntityModel.
package net.minecraft;

public class class_7198 {
    /**
     * The root part is ignored; Minecraft's model reads its parts from it.
     */
    public class_7198(class_630 root) {
    }
}
