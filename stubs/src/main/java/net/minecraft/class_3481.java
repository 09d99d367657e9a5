// Stand-in for Minecraft's BlockTags: the block tag keys the mod and the tool materials name.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_49925 = of("incorrect_for_netherite_tool");
    public static final class_6862<class_2248> INCORRECT_FOR_DIAMOND_TOOL = of("incorrect_for_diamond_tool");

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7923.field_41175.method_46765(), class_2960.method_60656(id));
    }
}
