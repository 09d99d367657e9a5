// Stand-in for Minecraft's StructureAccessor (our worlds have no structures).
package net.minecraft;

public class class_5138 {
}
