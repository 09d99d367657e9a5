// Stand-in for Minecraft's EquipmentSlot: hands, the four armor slots (inventory slots 36-39) and body.
package net.minecraft;

public enum class_1304 {
    field_6173(false, -1), field_6171(false, 40), field_6166(true, 36), field_6172(true, 37), field_6174(true, 38),
    field_6169(true, 39), field_48824(false, -1);

    private final boolean armor;
    private final int inventorySlot;

    class_1304(boolean armor, int inventorySlot) {
        this.armor = armor;
        this.inventorySlot = inventorySlot;
    }

    public boolean method_46643() {
        return armor;
    }

    public int inventorySlot() {
        return inventorySlot;
    }
}
