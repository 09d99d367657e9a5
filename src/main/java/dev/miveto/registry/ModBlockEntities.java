/*
 * Registers two block entity types under the mod's namespace, each tied to its block from
 * ModBlocks. The constants are built when the class first initializes; register only logs, but
 * calling it forces that initialization, and reading the ModBlocks fields here initializes
 * ModBlocks first if it has not yet run.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;
import dev.miveto.block.entity.DivineWorkbenchBlockEntity;
import dev.miveto.block.entity.InfiniteResourceMachineBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    private ModBlockEntities() {
    }

    public static final class_2591<InfiniteResourceMachineBlockEntity> INFINITE_RESOURCE_MACHINE = register(
            "infinite_resource_machine",
            InfiniteResourceMachineBlockEntity::new,
            ModBlocks.INFINITE_RESOURCE_MACHINE
    );

    public static final class_2591<DivineWorkbenchBlockEntity> DIVINE_WORKBENCH = register(
            "divine_workbench",
            DivineWorkbenchBlockEntity::new,
            ModBlocks.DIVINE_WORKBENCH
    );

    /**
     * Builds the type from the factory and the given blocks, registers it in
     * class_7923.field_41181 under Miveto.id(name), and returns what method_10230 hands back,
     * which the constant keeps. The varargs let several blocks share one type.
     */
    private static <T extends class_2586> class_2591<T> register(
            String name,
            FabricBlockEntityTypeBuilder.Factory<T> factory,
            class_2248... blocks
    ) {
        return class_2378.method_10230(
                class_7923.field_41181,
                Miveto.id(name),
                FabricBlockEntityTypeBuilder.create(factory, blocks).build()
        );
    }

    public static void register() {
        Miveto.LOGGER.info("Registered Mod Block Entities");
    }
}
