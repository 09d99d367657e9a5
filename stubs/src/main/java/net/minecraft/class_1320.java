// Stand-in for Minecraft's EntityAttribute (clamped): a default value and its allowed range.
package net.minecraft;

public class class_1320 {
    private final double defaultValue;
    private final double min;
    private final double max;

    /**
     * Nothing here checks that min, default and max are in order, unlike Minecraft's clamped
     * attribute, whose constructor throws on a bad range.
     */
    public class_1320(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double method_6169() {
        return defaultValue;
    }

    public double method_6165(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }
}
