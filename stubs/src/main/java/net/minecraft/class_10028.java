// Stand-in for Minecraft's FrogEntityRenderState.
package net.minecraft;

public class class_10028 extends class_10042 {
    public boolean field_53379;
}
