// Stand-in for Minecraft's ModelPart: the baked root part of a model layer.
package net.minecraft;

/**
 * This holds nothing here, while the game's part has cuboids, child parts and a pivot transform.
 */
public class class_630 {
}
