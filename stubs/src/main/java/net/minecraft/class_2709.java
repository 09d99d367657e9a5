// Stand-in for Minecraft's PositionFlag (relative teleport parts; the mod only passes empty sets).
package net.minecraft;

public enum class_2709 {
}
