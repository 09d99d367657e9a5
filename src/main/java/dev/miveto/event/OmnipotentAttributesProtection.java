package dev.miveto.event;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_1324;

/**
 * Per-instance attribute protection for Omnipotent player attributes.
 *
 * <p>We use {@link java.util.IdentityHashMap} (via {@link java.util.Collections#newSetFromMap}) so
 * protection is tied to the exact AttributeInstance object.
 */
public final class OmnipotentAttributesProtection {

    /**
     * Identity keys mean two equal but distinct instances are tracked separately. The synchronized
     * wrapper covers single add, remove and contains calls, but iteration would need its own lock.
     */
    private static final Set<class_1324> PROTECTED =
            Collections.newSetFromMap(Collections.synchronizedMap(new IdentityHashMap<>()));

    public static void protect(class_1324 instance) {
        // Null instances are ignored, so protect, unprotect and isProtected never throw on null.
        if (instance == null) return;
        PROTECTED.add(instance);
    }

    public static void unprotect(class_1324 instance) {
        if (instance == null) return;
        PROTECTED.remove(instance);
    }

    public static boolean isProtected(class_1324 instance) {
        return instance != null && PROTECTED.contains(instance);
    }

    /**
     * Unprotects all instances in the provided iterable.
     */
    public static void unprotectAll(Iterable<class_1324> instances) {
        // Null elements are skipped, but a null iterable throws.
        for (class_1324 instance : instances) {
            if (instance != null) {
                PROTECTED.remove(instance);
            }
        }
    }

    private OmnipotentAttributesProtection() {
    }
}
