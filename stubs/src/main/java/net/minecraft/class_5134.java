// Stand-in for Minecraft's EntityAttributes: the vanilla attributes, registered in the attribute registry.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23717 = register("follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23720 = register("flying_speed", 0.4, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23722 = register("attack_knockback", 0.0, 0.0, 5.0);
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4.0, 0.0, 1024.0);
    public static final class_6880<class_1320> field_23724 = register("armor", 0.0, 0.0, 30.0);
    public static final class_6880<class_1320> field_47759 = register("entity_interaction_range", 3.0, 0.0, 64.0);
    public static final class_6880<class_1320> field_47760 = register("scale", 1.0, 0.0625, 16.0);
    public static final class_6880<class_1320> field_49076 = register("gravity", 0.08, -1.0, 1.0);
    public static final class_6880<class_1320> field_49078 = register("fall_damage_multiplier", 1.0, 0.0, 100.0);

    private static class_6880<class_1320> register(String id, double defaultValue, double min, double max) {
        // Only default, minimum and maximum are passed; Minecraft also gives each attribute a
        // translation key and sets which ones sync to clients.
        return class_7923.ATTRIBUTE.add(class_5321.method_29179(class_7924.ATTRIBUTE, class_2960.method_60656(id)),
                new class_1320(defaultValue, min, max));
    }
}
