// Stand-in for Minecraft's Portal and its screen effect.
package net.minecraft;

public interface class_9797 {
    class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos);

    public enum class_9798 {
        field_52062,
        field_52063
    }
}
