// Stand-in for Minecraft's entity render state: what a renderer read from its entity for one frame.
package net.minecraft;

public class class_10042 {
    public class_10933 hitbox;
}
