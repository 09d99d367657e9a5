// Stand-in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
    MASTER, HOSTILE, NEUTRAL, field_15248
}
