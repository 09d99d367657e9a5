// Stand-in for Minecraft's GameStateChangeS2CPacket.
package net.minecraft;

public class class_2668 implements class_2596<class_634> {
    public static final class_5402 field_25649 = new class_5402();

    private final class_5402 reason;

    /**
     * Carries no float value, unlike Minecraft's packet.
     */
    public class_2668(class_5402 reason) {
        this.reason = reason;
    }

    public class_5402 method_11491() {
        return reason;
    }

    public void method_11054(class_634 listener) {
        listener.method_11085(this);
    }

    public static class class_5402 {
    }
}
