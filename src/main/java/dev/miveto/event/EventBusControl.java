/*
 * Holds one global mutable flag, DISABLED, which disable() sets and enable() clears.
 */
package dev.miveto.event;

public final class EventBusControl {
    private EventBusControl() {}
    
    public static boolean DISABLED = false;
    
    public static void disable() {
        DISABLED = true;
    }
    
    public static void enable() {
        DISABLED = false;
    }
}
