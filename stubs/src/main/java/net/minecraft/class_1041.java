// Stand-in for Minecraft's Window: framebuffer size and GUI scale.
package net.minecraft;

public class class_1041 {
    private final int width;
    private final int height;
    private final int scale;

    public class_1041(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int method_4489() {
        return this.width;
    }

    public int method_4506() {
        return this.height;
    }

    public int method_4486() {
        return this.width / this.scale;
    }

    public int method_4502() {
        return this.height / this.scale;
    }
}
