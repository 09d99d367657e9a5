// Stand-in for Minecraft's CommonPlayerSpawnInfo: the dimension a player (re)spawns in.
package net.minecraft;

/**
 * Only the dimension; Minecraft's record also holds the game mode, seed and other spawn data.
 */
public record class_8589(class_5321<class_1937> comp_1554) {
}
