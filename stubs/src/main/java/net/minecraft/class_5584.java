// Stand-in for Minecraft's EntityTrackingStatus (our worlds keep every section ticking).
package net.minecraft;

public enum class_5584 {
    /**
     * This is the only status here; the game also has hidden and tracked-only ones.
     */
    field_27291(true, true);

    private final boolean tracked;
    private final boolean ticking;

    class_5584(boolean tracked, boolean ticking) {
        this.tracked = tracked;
        this.ticking = ticking;
    }

    public boolean method_31883() {
        return ticking;
    }

    public boolean method_31885() {
        return tracked;
    }
}
