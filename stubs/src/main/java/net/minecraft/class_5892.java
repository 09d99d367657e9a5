// Stand-in for Minecraft's DeathMessageS2CPacket (player combat kill).
package net.minecraft;

public record class_5892(int comp_2275, class_2561 comp_2276) implements class_2596<class_634> {
    public void method_11054(class_634 listener) {
        listener.method_34075(this);
    }
}
