/*
 * Keeps a shared registry of attribute instances marked as protected, matched by object identity
 * so equal but distinct instances stay separate. Callers mark instances, query them, and release
 * them one at a time or in bulk, and null instances are ignored.
 */
package dev.miveto.event;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public final class OmnipotentMaxHealthProtection {
    // Thread-safe set compared by reference identity, not by equals()
    private static final Set<AttributeInstance> PROTECTED =
        Collections.newSetFromMap(Collections.synchronizedMap(new IdentityHashMap<>()));

    public static void protect(AttributeInstance instance) {
        if (instance == null) return;
        PROTECTED.add(instance);
    }

    public static void unprotect(AttributeInstance instance) {
        if (instance == null) return;
        PROTECTED.remove(instance);
    }

    /**
     * Null is never protected, so it returns false without touching the set.
     */
    public static boolean isProtected(AttributeInstance instance) {
        return instance != null && PROTECTED.contains(instance);
    }

    /**
     * Null elements are skipped, and each removal locks the set on its own, so other threads can
     * act between removals.
     */
    public static void unprotectAll(Iterable<AttributeInstance> instances) {
        for (AttributeInstance instance : instances) {
            if (instance != null) PROTECTED.remove(instance);
        }
    }

    private OmnipotentMaxHealthProtection() {}
}
