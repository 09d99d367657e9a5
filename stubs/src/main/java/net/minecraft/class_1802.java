// Stand-in for Minecraft's Items: the vanilla items the mod names, registered into class_7923.field_41178.
package net.minecraft;

import java.util.function.Function;

/**
 * Registers only these items, where Minecraft's Items registers every vanilla item.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", s -> new class_1747(class_2246.field_10124, s));
    public static final class_1792 field_8713 = register("coal", class_1792::new);
    public static final class_1792 field_8620 = register("iron_ingot", class_1792::new);
    public static final class_1792 field_27022 = register("copper_ingot", class_1792::new);
    public static final class_1792 field_8695 = register("gold_ingot", class_1792::new);
    public static final class_1792 field_8725 = register("redstone", class_1792::new);
    public static final class_1792 field_8759 = register("lapis_lazuli", class_1792::new);
    public static final class_1792 field_8477 = register("diamond", class_1792::new);
    public static final class_1792 field_8687 = register("emerald", class_1792::new);
    public static final class_1792 field_8155 = register("quartz", class_1792::new);
    public static final class_1792 field_22020 = register("netherite_ingot", class_1792::new);
    public static final class_1792 field_8777 = register("slime_ball", class_1792::new);

    private static class_1792 register(String id, Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }
}
