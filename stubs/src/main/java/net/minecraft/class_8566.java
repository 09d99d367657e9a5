// Stand-in for Minecraft's RecipeInputInventory (a crafting grid).
package net.minecraft;

/**
 * Declares nothing of its own; Minecraft's adds the grid's width, height and stacks.
 */
public interface class_8566 extends class_1263 {
}
