// Stand-in for Minecraft's EquipmentAsset (the registry entry type of armor models).
package net.minecraft;

public interface class_10394 {
}
