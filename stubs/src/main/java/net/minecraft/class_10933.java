// Stand-in for Minecraft's EntityHitbox: a hitbox outline relative to the entity, with its colour.
package net.minecraft;

public record class_10933(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue) {
}
