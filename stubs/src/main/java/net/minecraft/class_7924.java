// Stand-in for Minecraft's RegistryKeys: the keys of the registries the mod and the host use.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_5363>> field_41224 = key("dimension");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = key("worldgen/configured_feature");
    public static final class_5321<class_2378<class_6796>> field_41245 = key("worldgen/placed_feature");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_2248>> BLOCK = key("block");
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = key("entity_type");
    public static final class_5321<class_2378<class_2591<?>>> BLOCK_ENTITY_TYPE = key("block_entity_type");
    public static final class_5321<class_2378<class_3917<?>>> MENU = key("menu");
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = key("sound_event");
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = key("creative_mode_tab");
    public static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE = key("data_component_type");
    public static final class_5321<class_2378<class_3031<?>>> FEATURE = key("worldgen/feature");
    public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = key("mob_effect");
    public static final class_5321<class_2378<class_1320>> ATTRIBUTE = key("attribute");
    public static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = key("damage_type");

    private static <T> class_5321<class_2378<T>> key(String id) {
        return class_5321.method_29180(class_2960.method_60656(id));
    }
}
