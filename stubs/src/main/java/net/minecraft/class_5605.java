// Stand-in for Minecraft's Dilation: how much model cuboids are grown.
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);

    public final float amount;

    public class_5605(float amount) {
        this.amount = amount;
    }
}
