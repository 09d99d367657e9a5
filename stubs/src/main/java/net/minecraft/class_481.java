// Stand-in for Minecraft's CreativeInventoryScreen: the player's creative inventory over the player's menu.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public class_481(class_746 player) {
        super(new InventoryTabMenu(player.method_31548()), player.method_31548(), class_2561.method_43471("itemGroup.inventory"));
        this.field_2792 = 195;
        this.field_2779 = 136;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // A flat grey panel stands in for Minecraft's textures, and the screen has no item-group
        // tabs, search or scrolling.
        graphics.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFFC6C6C6);
    }

    // The inventory tab: the player's own slots.
    public static class InventoryTabMenu extends class_1703 {
        public InventoryTabMenu(class_1661 inventory) {
            super(null, 0);
            method_61624(inventory, 9, 54);
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            return class_1799.field_8037;
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
