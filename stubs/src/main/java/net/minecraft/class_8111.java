// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types.
package net.minecraft;

import java.util.List;

public interface class_8111 {
    class_5321<class_8110> field_42349 = key("magic");
    class_5321<class_8110> field_42329 = key("indirect_magic");
    class_5321<class_8110> GENERIC = key("generic");
    class_5321<class_8110> GENERIC_KILL = key("generic_kill");
    class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
    class_5321<class_8110> MOB_ATTACK = key("mob_attack");
    class_5321<class_8110> OUT_OF_WORLD = key("out_of_world");
    /**
     * Vanilla DamageTypes has no such list; here it holds just these seven keys.
     */
    List<class_5321<class_8110>> ALL = List.of(field_42349, field_42329, GENERIC, GENERIC_KILL, PLAYER_ATTACK, MOB_ATTACK, OUT_OF_WORLD);

    private static class_5321<class_8110> key(String id) {
        return class_5321.method_29179(class_7924.DAMAGE_TYPE, class_2960.method_60656(id));
    }
}
