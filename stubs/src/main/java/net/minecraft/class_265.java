// Stand-in for Minecraft's VoxelShape: a block's shape, which nothing here reads.
package net.minecraft;

public class class_265 {
}
