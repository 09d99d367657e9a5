/*
 * Keeps a per-thread flag that is true only while runBypassingDeathEvent runs, so death hooks on
 * that thread can check isBypassingDeathEvent.
 */
package dev.miveto.util;

public final class ForcedDeathContext {

    private static final ThreadLocal<Boolean> BYPASS =
            ThreadLocal.withInitial(() -> false);

    private ForcedDeathContext() {
    }

    public static boolean isBypassingDeathEvent() {
        return BYPASS.get();
    }

    /**
     * Restores the previous value rather than false, so nested calls keep the outer bypass on,
     * even when the action throws.
     */
    public static void runBypassingDeathEvent(Runnable action) {
        boolean previous = BYPASS.get();
        BYPASS.set(true);

        try {
            action.run();
        } finally {
            BYPASS.set(previous);
        }
    }
}
