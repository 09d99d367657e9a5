// Stand-in for Minecraft's BlockSoundGroup.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = new class_2498("stone");
    public static final class_2498 field_11535 = new class_2498("grass");

    public final String name;

    public class_2498(String name) {
        this.name = name;
    }
}
