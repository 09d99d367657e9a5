/*
 * Checks that the registries hold exactly the mod's ids and that creative tabs, spawn eggs,
 * default attributes and item components match. TABS is the single list of expected item ids. The
 * first test requires its union to equal every "miveto" item, and the second requires each tab to
 * show its list in that order. modIds() and id() convert between registry keys and bare paths in
 * the "miveto" namespace, so a new item or block must be added to TABS under the right tab or both
 * tests fail.
 */
package dev.miveto.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.component.ModDataComponents;
import dev.miveto.entity.PoisonousFrog;
import dev.miveto.item.SuggsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class RegistryTest extends GameTest {
    /** Each creative tab's entries, in order, as ModItems and ModBlocks assign them. */
    static final Map<String, List<String>> TABS = new LinkedHashMap<>();

    static {
        TABS.put("essence", List.of("suggs", "frog_venom"));
        TABS.put("artifacts", List.of("christopher_sincere_pride_wand", "pendulum_kingbreaker", "clockhand_prism", "rabbit_nemesis"));
        TABS.put("equipment", List.of("xenogem_helmet", "xenogem_chestplate", "xenogem_leggings", "xenogem_boots", "xenogem_sword",
                "omnipotent_helmet", "omnipotent_chestplate", "omnipotent_leggings", "omnipotent_boots", "omnipotent_sword",
                "omnipotent_shield", "ban_sword"));
        TABS.put("systems", List.of("suggslogic_book"));
        TABS.put("entities", List.of("xenling_spawn_egg", "villain_descending_sword_spawn_egg", "poisonous_frog_spawn_egg"));
        TABS.put("food", List.of("omnipotent_apple"));
        // Materials are xenogem, xenogem_core, god_plate and super_substance, then
        // super_substance_x2 through super_substance_x9: twelve ids.
        List<String> materials = new ArrayList<>(List.of("xenogem", "xenogem_core", "god_plate", "super_substance"));
        for (int i = 2; i <= 9; i++) {
            materials.add("super_substance_x" + i);
        }
        TABS.put("materials", materials);
        TABS.put("blocks", List.of("xenogem_ore", "xeno_stone", "xeno_grass_block", "art_block", "art_gallery_easel",
                "art_gallery_portal", "infinite_resource_machine", "divine_workbench"));
    }

    static Set<String> modIds(class_2378<?> registry) {
        // Keeps only keys in the "miveto" namespace and returns their paths sorted in a TreeSet,
        // so registry order and duplicates do not matter.
        return registry.method_10235().stream().filter(id -> id.method_12836().equals("miveto"))
                .map(class_2960::method_12832).collect(Collectors.toCollection(TreeSet::new));
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("miveto", path);
    }

    @Test
    void startedGameHoldsExactlyTheModsIds() {
        Set<String> items = new TreeSet<>();
        // Merges every tab's ids into one set, so an id listed in two tabs would count once.
        TABS.values().forEach(items::addAll);
        assertEquals(items, modIds(class_7923.field_41178));
        // The block ids must be exactly the "blocks" tab.
        assertEquals(new TreeSet<>(TABS.get("blocks")), modIds(class_7923.field_41175));
        for (String block : TABS.get("blocks")) {
            // For every block, the item registered under its id must be the same object as the
            // item held by a stack made from the block.
            assertSame(class_7923.field_41178.method_63535(id(block)), new class_1799(class_7923.field_41175.method_63535(id(block))).method_7909(), block);
        }
        assertInstanceOf(SuggsItem.class, class_7923.field_41178.method_63535(id("suggs")));
        // Five entity ids, two of which have no spawn egg in TABS.
        assertEquals(Set.of("xenling", "villain_descending_sword", "poisonous_frog", "frog_poison_spit", "no_hitbox_mob"), modIds(class_7923.field_41177));
        for (String egg : TABS.get("entities")) {
            class_1826 item = (class_1826) class_7923.field_41178.method_63535(id(egg));
            // Each egg's entity must be registered under the egg's id without "_spawn_egg"; for
            // example, xenling_spawn_egg maps to miveto:xenling.
            assertEquals(id(egg.replace("_spawn_egg", "")), class_7923.field_41177.method_10221(item.entityType));
        }
        // Two further registries, class_7923.field_41181 and class_7923.field_41187, each hold
        // only the machine and the workbench.
        assertEquals(Set.of("infinite_resource_machine", "divine_workbench"), modIds(class_7923.field_41181));
        assertEquals(Set.of("infinite_resource_machine", "divine_workbench"), modIds(class_7923.field_41187));
        assertEquals(Set.of("xenling_idle", "xenling_hurt", "xenling_death", "omnipotent_sword_swing", "omnipotent_sword_kill"),
                modIds(class_7923.field_41172));
        // The data component registered as infinite_resource must be the very
        // ModDataComponents.INFINITE_RESOURCE instance.
        assertSame(ModDataComponents.INFINITE_RESOURCE, class_7923.field_49658.method_63535(id("infinite_resource")));
        // These ids must not exist: a xenogem_pickaxe item, or a block named xenogem.
        assertNull(class_7923.field_41178.method_63535(id("xenogem_pickaxe")));
        assertFalse(class_7923.field_41175.method_10235().contains(id("xenogem")));
    }

    @Test
    void eachCreativeTabListsItsItemsThenItsBlocksInOrder() {
        // Tab ids are compared as a set, so the order of the tabs is not checked here.
        assertEquals(TABS.keySet(), modIds(class_7923.field_44687).stream().collect(Collectors.toSet()));
        for (Map.Entry<String, List<String>> tab : TABS.entrySet()) {
            class_1761 group = class_7923.field_44687.method_63535(id(tab.getKey()));
            // Each display stack is turned back into its item's path so it can be compared with
            // the TABS list.
            List<String> shown = group.getDisplayStacks().stream()
                    .map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).method_12832()).toList();
            assertEquals(tab.getValue(), shown, tab.getKey());
            // Each tab's title is the translatable key itemGroup.miveto.<tab>.
            assertEquals(class_2561.method_43471("itemGroup.miveto." + tab.getKey()), group.getDisplayName());
        }
        // An icon need not be a member of its tab: the blocks tab shows XENOGEM_CORE, which is
        // listed under materials.
        assertSame(ModItems.XENOGEM_CORE, class_7923.field_44687.method_63535(id("blocks")).getIcon().method_7909());
        assertSame(ModItems.SUGGS, class_7923.field_44687.method_63535(id("essence")).getIcon().method_7909());
    }

    @Test
    void spawnEggSpawnsItsMobWithTheRegisteredDefaultAttributes() {
        var frog = spawnFromEgg(ModItems.POISONOUS_FROG_SPAWN_EGG, 2, 0);
        assertInstanceOf(PoisonousFrog.class, frog);
        assertSame(ModEntities.POISONOUS_FROG, frog.method_5864());
        // The frog spawned from the egg at (2, 0) must be a PoisonousFrog whose method_6063 is
        // 10.0.
        assertEquals(10.0F, frog.method_6063());
    }

    @Test
    void itemSettingsCarryLoreAndUnbreakableOnlyWhereGiven() {
        assertEquals(keys("block.miveto.art_gallery_easel_lore1", "block.miveto.art_gallery_easel_lore2"),
                lore(new class_1799(ModBlocks.ART_GALLERY_EASEL)));
        // XENO_STONE carries no class_9334.field_49632 component at all, and neither does
        // SUPER_SUBSTANCE below.
        assertFalse(new class_1799(ModBlocks.XENO_STONE).method_57826(class_9334.field_49632));
        assertEquals(keys("item.miveto.xenogem_armor_lore1", "item.miveto.xenogem_armor_lore2"), lore(new class_1799(ModItems.XENOGEM_HELMET)));
        assertFalse(new class_1799(ModItems.XENOGEM_HELMET).method_57826(class_9334.field_49630));
        // Of the two helmets, only the omnipotent one carries class_9334.field_49630.
        assertTrue(new class_1799(ModItems.OMNIPOTENT_HELMET).method_57826(class_9334.field_49630));
        assertEquals(keys("item.miveto.omnipotent_armor_lore"), lore(new class_1799(ModItems.OMNIPOTENT_HELMET)));
        assertEquals(keys("item.miveto.ban_sword_lore1", "item.miveto.ban_sword_lore2", "item.miveto.ban_sword_lore3"),
                lore(new class_1799(ModItems.BAN_SWORD)));
        assertFalse(new class_1799(ModItems.SUPER_SUBSTANCE).method_57826(class_9334.field_49632));
    }

    static List<class_2561> keys(String... keys) {
        // Wraps each key with class_2561.method_43471 so the list compares equal to a stack's lore
        // lines.
        return Arrays.stream(keys).<class_2561>map(class_2561::method_43471).toList();
    }

    // The lore lines as translatable texts.
    static List<class_2561> lore(class_1799 stack) {
        return stack.method_57824(class_9334.field_49632).lines();
    }
}
