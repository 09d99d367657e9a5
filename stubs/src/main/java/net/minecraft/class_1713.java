// Stand-in for Minecraft's SlotActionType.
package net.minecraft;

/**
 * Four constants here, while Minecraft's enum has seven.
 */
public enum class_1713 {
    field_7790,
    field_7794,
    field_7789,
    field_7795
}
