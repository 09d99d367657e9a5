// Stand-in for Minecraft's DamageSources: factory of damage sources over the damage type registry.
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> damageTypes;

    public class_8109(class_5455 registryManager) {
        this.damageTypes = registryManager.method_30530(class_7924.DAMAGE_TYPE);
    }

    /** Host plumbing: a source of the given type with optional direct and attacking entities. */
    public class_1282 create(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        return new class_1282(damageTypes.method_46747(type), source, attacker);
    }

    public class_1282 method_48830() {
        // Builds a new source on each call; Minecraft's DamageSources builds its fixed-type
        // sources once and reuses them.
        return create(class_8111.GENERIC, null, null);
    }

    public class_1282 outOfWorld() {
        return create(class_8111.OUT_OF_WORLD, null, null);
    }

    public class_1282 method_51847() {
        return create(class_8111.GENERIC_KILL, null, null);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return create(class_8111.PLAYER_ATTACK, attacker, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return create(class_8111.MOB_ATTACK, attacker, attacker);
    }
}
