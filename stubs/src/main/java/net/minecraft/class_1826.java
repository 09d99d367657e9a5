// Stand-in for Minecraft's SpawnEggItem.
package net.minecraft;

public class class_1826 extends class_1792 {
    public final class_1299<? extends class_1308> entityType;

    public class_1826(class_1299<? extends class_1308> type, class_1792.class_1793 settings) {
        super(settings);
        this.entityType = type;
    }

    // Spawns the egg's mob on top of the clicked block; the egg is used up unless in creative.
    @Override
    public class_1269 useOnBlock(class_1657 user, class_1268 hand, class_3965 hit) {
        class_1937 world = user.method_37908();
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        class_1308 mob = entityType.method_5883(world, class_3730.field_16465);
        // Always uses the block above, whatever face was hit. Minecraft uses the clicked face's
        // neighbour and also sets a spawner's mob.
        class_2338 pos = hit.method_17777().method_10084();
        mob.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        if (!world.method_8649(mob)) {
            return class_1269.field_5814;
        }
        if (!user.method_68878()) {
            user.method_5998(hand).method_7934(1);
        }
        return class_1269.field_21466;
    }
}
