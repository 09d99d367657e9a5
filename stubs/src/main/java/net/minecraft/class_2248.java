// Stand-in for Minecraft's Block.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Objects;
import java.util.function.Function;

public class class_2248 extends class_4970 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    public final class_5321<class_2248> registryKey;
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.registryKey = Objects.requireNonNull(settings.registryKey, "Block id not set");
        this.defaultState = new class_2680(this);
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_4970.class_2251.method_9637()));
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_1792 method_8389() {
        return class_1792.BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162);
    }

    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        if (!world.field_9236) {
            // Always drops one stack of the block's own item. Minecraft rolls the block's loot
            // table with the tool, and also counts the mined stat and adds exhaustion.
            method_9577(world, pos, new class_1799(method_8389()));
        }
    }

    protected static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) {
            world.dropStack(pos, stack);
        }
    }

    @Override
    public String toString() {
        return "Block{" + registryKey.method_29177() + "}";
    }
}
