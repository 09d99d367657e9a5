// Stand-in for Minecraft's ParticleEffect: what a world spawns as particles.
package net.minecraft;

public interface class_2394 {
}
