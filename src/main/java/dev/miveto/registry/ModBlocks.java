/*
 * Registers the mod's blocks, each together with a matching class_1747 item, and sorts those items
 * into per-tab lists for the creative tabs. Each constant goes through one of three registerBlock
 * overloads, which key the block and its item with the same Miveto.id(name) in their two
 * registries. One overload uses default properties, one takes properties built by the caller, and
 * one adds translated lore lines through withLore. TAB_BLOCKS is filled during class
 * initialization and is read afterwards through getBlocks.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;
import dev.miveto.block.ArtGalleryEasel;
import dev.miveto.block.ArtGalleryPortal;
import dev.miveto.block.DivineWorkbenchBlock;
import dev.miveto.block.InfiniteResourceMachineBlock;
import dev.miveto.block.XenoGrassBlock;
import dev.miveto.block.XenogemOre;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class ModBlocks {

    /**
     * Holds, for each ModTab, the block items added to it in registration order.
     */
    private static final Map<ModTab, List<class_1792>> TAB_BLOCKS = new EnumMap<>(ModTab.class);

    static {
        for (ModTab tab : ModTab.values()) {
            TAB_BLOCKS.put(tab, new ArrayList<>());
        }
    }

    /**
     * With three arguments and no lore keys, Java chooses the non-varargs registerBlock before the
     * varargs one, so this block gets the default properties and no lore.
     */
    public static final class_2248 XENOGEM_ORE = registerBlock(
            "xenogem_ore",
            XenogemOre::new,
            ModTab.BLOCKS
    );

    public static final class_2248 XENO_STONE = registerBlock(
            "xeno_stone",
            class_2248::new,
            ModTab.BLOCKS
    );

    /**
     * Uses the properties overload, so it starts from method_9637 with 0.6F and
     * class_2498.field_11535 instead of the 2.0F and method_29292 defaults. The registry key is
     * added inside registerBlock.
     */
    public static final class_2248 XENO_GRASS_BLOCK = registerBlock(
            "xeno_grass_block",
            XenoGrassBlock::new,
            class_4970.class_2251.method_9637()
                    .method_9632(0.6F)
                    .method_9626(class_2498.field_11535),
            ModTab.BLOCKS
    );

    public static final class_2248 ART_BLOCK = registerBlock(
            "art_block",
            class_2248::new,
            ModTab.BLOCKS
    );

    /**
     * Lore keys become lore lines in the order given, lore1 first and then lore2.
     */
    public static final class_2248 ART_GALLERY_EASEL = registerBlock(
            "art_gallery_easel",
            ArtGalleryEasel::new,
            ModTab.BLOCKS,
            "block.miveto.art_gallery_easel_lore1",
            "block.miveto.art_gallery_easel_lore2"
    );

    public static final class_2248 ART_GALLERY_PORTAL = registerBlock(
            "art_gallery_portal",
            ArtGalleryPortal::new,
            ModTab.BLOCKS
    );

    public static final class_2248 INFINITE_RESOURCE_MACHINE = registerBlock(
            "infinite_resource_machine",
            InfiniteResourceMachineBlock::new,
            ModTab.BLOCKS,
            "block.miveto.infinite_resource_machine_lore"
    );

    public static final class_2248 DIVINE_WORKBENCH = registerBlock(
            "divine_workbench",
            DivineWorkbenchBlock::new,
            ModTab.BLOCKS,
            "block.miveto.divine_workbench_lore1",
            "block.miveto.divine_workbench_lore2"
    );

    /**
     * The factory receives properties that already carry the block key, method_9632(2.0F) and
     * method_29292, so the block is built with the key it is registered under. The item reuses the
     * same id in field_41178, so the block and its item share one name.
     */
    private static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> factory, ModTab tab) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7923.field_41175.method_46765(), Miveto.id(name));
        class_2248 block = factory.apply(class_4970.class_2251.method_9637().method_63500(blockKey).method_9632(2.0F).method_29292());
        class_2378.method_39197(class_7923.field_41175, blockKey, block);

        class_5321<class_1792> itemKey = class_5321.method_29179(class_7923.field_41178.method_46765(), Miveto.id(name));
        class_1747 blockItem = new class_1747(block, new class_1792.class_1793().method_63686(itemKey));
        class_2378.method_39197(class_7923.field_41178, itemKey, blockItem);
        // Appending here fixes the order in the tab: block items appear in the order their
        // constants are declared.
        TAB_BLOCKS.get(tab).add(blockItem);

        return block;
    }

    private static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> factory,
                                            class_4970.class_2251 properties, ModTab tab) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7923.field_41175.method_46765(), Miveto.id(name));
        // method_63500(blockKey) is applied to the caller's properties, so callers pass a builder
        // without a key. Nothing from the default overload's 2.0F or method_29292 is added here.
        class_2248 block = factory.apply(properties.method_63500(blockKey));
        class_2378.method_39197(class_7923.field_41175, blockKey, block);

        class_5321<class_1792> itemKey = class_5321.method_29179(class_7923.field_41178.method_46765(), Miveto.id(name));
        class_1747 blockItem = new class_1747(block, new class_1792.class_1793().method_63686(itemKey));
        class_2378.method_39197(class_7923.field_41178, itemKey, blockItem);
        TAB_BLOCKS.get(tab).add(blockItem);

        return block;
    }

    private static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> factory,
                                            ModTab tab, String... loreKeys) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7923.field_41175.method_46765(), Miveto.id(name));
        class_2248 block = factory.apply(class_4970.class_2251.method_9637().method_63500(blockKey).method_9632(2.0F).method_29292());
        class_2378.method_39197(class_7923.field_41175, blockKey, block);

        class_5321<class_1792> itemKey = class_5321.method_29179(class_7923.field_41178.method_46765(), Miveto.id(name));
        // Identical to the default overload, except that the item properties pass through withLore
        // first.
        class_1747 blockItem = new class_1747(block, withLore(new class_1792.class_1793().method_63686(itemKey), loreKeys));
        class_2378.method_39197(class_7923.field_41178, itemKey, blockItem);
        TAB_BLOCKS.get(tab).add(blockItem);

        return block;
    }

    /**
     * Each key becomes one class_2561.method_43471 entry, in the order given. For
     * ART_GALLERY_EASEL the two keys give a two-entry list stored under class_9334.field_49632,
     * and an empty loreKeys still stores an empty list.
     */
    private static class_1792.class_1793 withLore(class_1792.class_1793 properties, String... loreKeys) {
        List<class_2561> loreLines = new ArrayList<>();
        for (String loreKey : loreKeys) {
            loreLines.add(class_2561.method_43471(loreKey));
        }
        return properties.method_57349(class_9334.field_49632, new class_9290(loreLines));
    }

    public static void register() {
        Miveto.LOGGER.info("Registered Mod Blocks");
    }

    /**
     * Returns the map's own list, not a copy, so anything a caller adds to it also shows up in
     * that tab.
     */
    public static List<class_1792> getBlocks(ModTab tab) {
        return TAB_BLOCKS.get(tab);
    }
}
