// Stand-in for Minecraft's TexturedModelData.
package net.minecraft;

public class class_5607 {
    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        // The data and texture size are dropped here, while the game keeps them to bake the model
        // parts.
        return new class_5607();
    }
}
