/*
 * Creates and registers one creative tab for each ModTab value. Each tab is filled with the items
 * that ModItems and the block items that ModBlocks recorded for it.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModItemGroups {

    public static void registerItemGroups() {
        for (ModTab tab : ModTab.values()) {
            registerTab(tab);
        }
        Miveto.LOGGER.info("Registered Item Groups");
    }

    private static void registerTab(ModTab tab) {
        // The tab id serves as both the registry path and the suffix of the
        // "itemGroup.miveto." translation key. Example: id "blocks" gives
        // "itemGroup.miveto.blocks".
        class_5321<class_1761> key = class_5321.method_29179(class_7923.field_44687.method_46765(), Miveto.id(tab.getId()));

        // The icon supplier runs lazily and builds a fresh class_1799 from tab.getIcon().get() on
        // each call.
        class_1761 creativeTab = FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.miveto." + tab.getId()))
                .method_47320(() -> new class_1799(tab.getIcon().get()))
                .method_47317((parameters, output) -> {
                    // Items from ModItems are added before block items from ModBlocks, each in
                    // registration order. The lists are read when this callback runs, not when the
                    // tab is registered.
                    ModItems.getItems(tab).forEach(item -> output.method_45420(new class_1799(item)));
                    ModBlocks.getBlocks(tab).forEach(item -> output.method_45420(new class_1799(item)));
                })
                .method_47324();

        // Registers the tab under the key built above, which also supplies its id.
        class_2378.method_39197(class_7923.field_44687, key, creativeTab);
    }
}
