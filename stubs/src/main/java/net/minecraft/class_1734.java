// Stand-in for Minecraft's CraftingResultSlot: taking the result uses up one of each grid ingredient.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_8566 field_7870;

    public class_1734(class_1657 player, class_8566 input, class_1263 result, int index, int x, int y) {
        super(result, index, x, y);
        this.field_7870 = input;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // Shrinks each filled grid slot by one but puts back no recipe remainders, unlike
        // Minecraft.
        for (int i = 0; i < field_7870.method_5439(); i++) {
            if (!field_7870.method_5438(i).method_7960()) {
                field_7870.method_5434(i, 1);
            }
        }
        method_7668();
    }
}
