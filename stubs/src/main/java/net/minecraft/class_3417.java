// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered in the sound registry.
package net.minecraft;

public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_15152 = registerReference("entity.generic.explode");
    public static final class_3414 field_14865 = registerReference("entity.lightning_bolt.thunder").comp_349();
    public static final class_6880.class_6883<class_3414> field_21866 = registerReference("item.armor.equip_netherite");
    public static final class_6880.class_6883<class_3414> field_15103 = registerReference("item.armor.equip_diamond");

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        return class_7923.field_41172.add(class_5321.method_29179(class_7924.SOUND_EVENT, identifier), class_3414.method_47908(identifier));
    }
}
