// Stand-in for Minecraft's BlockEntityType: the registered type a block entity names (blocks create their own entities).
package net.minecraft;

public class class_2591<T extends class_2586> {
}
