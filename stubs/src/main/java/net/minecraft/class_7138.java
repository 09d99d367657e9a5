// Stand-in for Minecraft's NoiseConfig (the stand-in terrain samplers need no state).
package net.minecraft;

/**
 * Holds nothing, where Minecraft's NoiseConfig holds the world's noise samplers.
 */
public final class class_7138 {
}
