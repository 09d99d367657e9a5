// Stand-in for Minecraft's StatusEffectInstance: an effect with its remaining duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    /** Host plumbing: counts one tick down; false once the effect has run out. */
    public boolean tickDuration() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return type.method_40230().map(k -> k.method_29177().toString()).orElse("?") + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
