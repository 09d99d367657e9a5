// Stand-in for Minecraft's DataComponentTypes: the vanilla component types the mod names.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_3902> field_49630 = register("unbreakable",
            new class_9331.class_9332<class_3902>().method_57881(class_3902.field_51563).method_57882(class_3902.field_55626));
    /**
     * Lore and enchantments get no codec here, unlike Minecraft's, so codec() gives null for them.
     */
    public static final class_9331<class_9290> field_49632 = register("lore", new class_9331.class_9332<class_9290>());
    public static final class_9331<class_9304> ENCHANTMENTS = register("enchantments", new class_9331.class_9332<class_9304>());

    private static <T> class_9331<T> register(String id, class_9331.class_9332<T> builder) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), builder.method_57880());
    }
}
