// Stand-in for Minecraft's ToolMaterial.
package net.minecraft;

public record class_9886(class_6862<class_2248> comp_2930, int durability, float speed, float attackDamageBonus,
                         int enchantmentValue, class_6862<class_1792> repairItems) {
    public static final class_9886 field_52588 = new class_9886(class_3481.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0F, 3.0F, 10,
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("diamond_tool_materials")));
}
