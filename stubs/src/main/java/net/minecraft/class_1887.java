// Stand-in for Minecraft's Enchantment (an entry of the dynamic enchantment registry).
package net.minecraft;

/**
 * Minecraft's record keeps the max level inside a nested definition.
 */
public record class_1887(class_2561 description, int maxLevel) {
}
