// Stand-in for Minecraft's Window: window size, framebuffer size (the window times the display's pixel ratio) and GUI scale.
package net.minecraft;

public class class_1041 {
    private final int width;
    private final int height;
    private final int pixelRatio;
    private final int scale;

    public class_1041(int width, int height, int pixelRatio, int scale) {
        this.width = width;
        this.height = height;
        this.pixelRatio = pixelRatio;
        this.scale = scale;
    }

    public int method_4480() {
        return this.width;
    }

    public int method_4507() {
        return this.height;
    }

    public int method_4489() {
        return this.width * this.pixelRatio;
    }

    public int method_4506() {
        return this.height * this.pixelRatio;
    }

    /**
     * Rounds down (1001 / 2 = 500); Minecraft rounds the scaled size up, to 501.
     */
    public int method_4486() {
        return method_4489() / this.scale;
    }

    public int method_4502() {
        return method_4506() / this.scale;
    }
}
