/*
 * Registers the mod's sounds when the class loads, each under a key whose id is also the sound's
 * own id.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModSounds {

    /**
     * Miveto.id(name) builds both the key and the sound, so the registered name and the sound's id
     * always agree.
     */
    private static class_3414 registerSound(String name) {
        class_5321<class_3414> key = class_5321.method_29179(class_7923.field_41172.method_46765(), Miveto.id(name));
        class_3414 sound = class_3414.method_47908(Miveto.id(name));
        class_2378.method_39197(class_7923.field_41172, key, sound);
        return sound;
    }

    public static final class_3414 XENLING_IDLE = registerSound("xenling_idle");
    public static final class_3414 XENLING_HURT = registerSound("xenling_hurt");
    public static final class_3414 XENLING_DEATH = registerSound("xenling_death");

    public static final class_3414 OMNIPOTENT_SWORD_SWING = registerSound("omnipotent_sword_swing");
    public static final class_3414 OMNIPOTENT_SWORD_KILL = registerSound("omnipotent_sword_kill");

    /**
     * Only logs; calling it loads the class, which runs the five registrations above.
     */
    public static void register() {
        Miveto.LOGGER.info("Registered Mod Sounds");
    }

}
