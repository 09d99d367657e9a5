/*
 * Defines a block whose InfiniteResourceMachineBlockEntity is made per position, ticked through a
 * ticker and opened through the entity's own openMenu when a player uses the block. The ticker is
 * only handed out when the requested type matches the registered INFINITE_RESOURCE_MACHINE type,
 * which is what makes the cast in its lambda hold. The use handler does nothing on the client and
 * looks up the machine on the server.
 */
package dev.miveto.block;

import com.mojang.serialization.MapCodec;

import dev.miveto.block.entity.InfiniteResourceMachineBlockEntity;
import dev.miveto.registry.ModBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.NotNull;

public class InfiniteResourceMachineBlock extends class_2237 {
    public static final MapCodec<InfiniteResourceMachineBlock> CODEC = method_54094(InfiniteResourceMachineBlock::new);

    public InfiniteResourceMachineBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_2586 method_10123(@NotNull class_2338 pos, @NotNull class_2680 state) {
        return new InfiniteResourceMachineBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(@NotNull class_1937 level, @NotNull class_2680 state, @NotNull class_2591<T> type) {
        // The ticker is returned only when the type equals the registered machine type and is null
        // otherwise, so the cast never meets another entity type; no side check is made here, so
        // tick() runs in any level that asks for a ticker.
        return method_31618(type, ModBlockEntities.INFINITE_RESOURCE_MACHINE, 
            (lvl, pos, st, be) -> ((InfiniteResourceMachineBlockEntity) be).tick());
    }

    @Override
    protected @NotNull MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected @NotNull class_2464 method_9604(@NotNull class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected @NotNull class_1269 method_55766(@NotNull class_2680 state, @NotNull class_1937 level, @NotNull class_2338 pos,
                                              @NotNull class_1657 player, @NotNull class_3965 hit) {
        // The client looks nothing up and just reports success.
        if (level.method_8608()) {
            return class_1269.field_5812;
        } else {
            class_2586 be = level.method_8321(pos);
            if (be instanceof InfiniteResourceMachineBlockEntity machine) {
                machine.openMenu(player);
            }
            // The server returns this result even when no machine entity was found at the
            // position.
            return class_1269.field_21466;
        }
    }
}
