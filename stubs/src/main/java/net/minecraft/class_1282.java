// Stand-in for Minecraft's DamageSource: a damage type with optional direct and attacking entities.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5526() {
        return source;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type.method_40225(key);
    }

    public String method_5525() {
        return type.comp_349().msgId();
    }

    /**
     * Unlike the game, this stub never falls back to the killed entity's prime adversary and never
     * uses an ".item" key for a named weapon.
     */
    public class_2561 method_5506(class_1309 killed) {
        String key = "death.attack." + method_5525();
        class_1297 killer = attacker != null ? attacker : source;
        if (killer == null) {
            return class_2561.method_43469(key, killed.method_5476());
        }
        return class_2561.method_43469(key + ".player", killed.method_5476(), killer.method_5476());
    }

    @Override
    public String toString() {
        return "DamageSource (" + method_5525() + ")";
    }
}
