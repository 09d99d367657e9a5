// Stand-in for Minecraft's StatusEffects: the vanilla effects the mod uses, registered in the effect registry.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5899 = register("poison", class_4081.field_18272);
    public static final class_6880<class_1291> field_5920 = register("wither", class_4081.field_18272);

    private static class_6880<class_1291> register(String id, class_4081 category) {
        return class_7923.STATUS_EFFECT.add(class_5321.method_29179(class_7924.STATUS_EFFECT, class_2960.method_60656(id)),
                new class_1291(category));
    }
}
