// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered into class_7923.field_41175.
package net.minecraft;

/**
 * Registers only four blocks, where Minecraft's Blocks registers every vanilla block.
 */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().noCollision());
    public static final class_2248 field_10219 = register("grass_block", class_4970.class_2251.method_9637().method_9632(0.6F).method_9626(class_2498.field_11535));
    public static final class_2248 field_10566 = register("dirt", class_4970.class_2251.method_9637().method_9632(0.5F));
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9632(1.5F));

    private static class_2248 register(String id, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7923.field_41175.method_46765(), class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41175, key, new class_2248(settings.method_63500(key)));
    }
}
