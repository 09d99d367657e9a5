// Stand-in for Minecraft's ModelPart: the baked root part of a model layer.
package net.minecraft;

public class class_630 {
    public final class_5601 layer;
    public final class_5607 data;

    public class_630(class_5601 layer, class_5607 data) {
        this.layer = layer;
        this.data = data;
    }
}
