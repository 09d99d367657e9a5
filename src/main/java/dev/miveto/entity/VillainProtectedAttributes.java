/*
 * A global registry of protected attribute instances: protect and unprotect add and drop an
 * instance, and isProtected answers the query. A null instance is ignored, or answered with false.
 */
package dev.miveto.entity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_1324;

/**
 * Attribute instances of living villains. AttributeInstanceProtectionMixin refuses every change to
 * an instance in this set; identity keys tie the protection to the exact instance object.
 */
public final class VillainProtectedAttributes {
    /**
     * Keys are compared by identity rather than equals, and the map is synchronized so concurrent
     * calls each see one consistent set.
     */
    private static final Set<class_1324> PROTECTED =
            Collections.newSetFromMap(Collections.synchronizedMap(new IdentityHashMap<>()));

    private VillainProtectedAttributes() {
    }

    public static void protect(class_1324 instance) {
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
}
