// Stand-in for Minecraft's PlayerRespawnS2CPacket.
package net.minecraft;

public record class_2724(class_8589 comp_1728, byte comp_1729) implements class_2596<class_634> {
    public boolean method_48016(byte flag) {
        return (comp_1729 & flag) != 0;
    }

    public void method_11054(class_634 listener) {
        listener.method_11117(this);
    }
}
