/*
 * Creates every item of the mod, registers each under a key built from its name, and records it in
 * a per-tab list that getItems hands out. Each public field calls registerItem, which gives a
 * factory fresh settings already carrying the key, registers what the factory returns and appends
 * it to its tab's list. Factories build on those settings, some through withLore, which attaches
 * lore lines from translation keys. All of this runs in static field order when the class loads,
 * and register() triggers that load, so the tab lists must be set up above the first item field.
 */
package dev.miveto.registry;

import dev.miveto.Miveto;
import dev.miveto.item.BanSwordItem;
import dev.miveto.item.ChristopherSincerePrideWand;
import dev.miveto.item.ClockhandPrismItem;
import dev.miveto.item.ModArmorMaterials;
import dev.miveto.item.ModToolMaterials;
import dev.miveto.item.OmnipotentShieldItem;
import dev.miveto.item.OmnipotentSwordItem;
import dev.miveto.item.PendulumKingbreaker;
import dev.miveto.item.RabbitNemesisItem;
import dev.miveto.item.SuggsItem;
import dev.miveto.item.XenogemItem;
import dev.miveto.item.XenogemSwordItem;
import dev.miveto.item.artifact.XenogemCoreItem;
import dev.miveto.item.book.SuggslogicBookItem;
import dev.miveto.item.food.OmnipotentAppleItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8051;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class ModItems {

    /**
     * Holds one list per tab; EnumMap keeps its keys in ModTab declaration order, and each list
     * keeps items in the order their fields are declared below.
     */
    private static final Map<ModTab, List<class_1792>> TAB_ITEMS = new EnumMap<>(ModTab.class);

    static {
        // Fills a list for every tab before any item field runs. Static initializers run top to
        // bottom, so if this block moved below the fields, registerItem would get null from
        // TAB_ITEMS.get and fail on add. A tab no item uses, such as BLOCKS here, still maps to an
        // empty list rather than null.
        for (ModTab tab : ModTab.values()) {
            TAB_ITEMS.put(tab, new ArrayList<>());
        }
    }

    public static final class_1792 SUGGS = registerItem("suggs", SuggsItem::new, ModTab.ESSENCE);
    public static final class_1792 XENOGEM = registerItem("xenogem", XenogemItem::new, ModTab.MATERIALS);

    public static final class_1792 XENOGEM_CORE = registerItem("xenogem_core", (properties) -> new XenogemCoreItem(properties), ModTab.MATERIALS);

    /**
     * A plain class_1792 whose only addition is the lore component that withLore puts on the keyed
     * settings.
     */
    public static final class_1792 GOD_PLATE = registerItem("god_plate",
            properties -> new class_1792(withLore(properties, "item.miveto.god_plate_lore")), ModTab.MATERIALS);

    /**
     * The nine super substance tiers are plain class_1792 instances with no extra settings; only
     * their names, and so their keys, differ.
     */
    public static final class_1792 SUPER_SUBSTANCE = registerItem("super_substance", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X2 = registerItem("super_substance_x2", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X3 = registerItem("super_substance_x3", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X4 = registerItem("super_substance_x4", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X5 = registerItem("super_substance_x5", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X6 = registerItem("super_substance_x6", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X7 = registerItem("super_substance_x7", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X8 = registerItem("super_substance_x8", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUPER_SUBSTANCE_X9 = registerItem("super_substance_x9", class_1792::new, ModTab.MATERIALS);
    public static final class_1792 SUGGSLOGIC_BOOK = registerItem("suggslogic_book", SuggslogicBookItem::new, ModTab.SYSTEMS);

    // --- Spawn Eggs ---
    public static final class_1792 XENLING_SPAWN_EGG = registerItem("xenling_spawn_egg",
            properties -> new class_1826(ModEntities.XENLING, properties), ModTab.ENTITIES);
    /**
     * The lore goes onto the settings before they reach the egg constructor, so the egg carries
     * both the key from registerItem and the lore.
     */
    public static final class_1792 VILLAIN_DESCENDING_SWORD_SPAWN_EGG = registerItem("villain_descending_sword_spawn_egg", properties -> new class_1826(ModEntities.VILLAIN_DESCENDING_SWORD,
            withLore(properties, "item.miveto.villain_descending_sword_spawn_egg_lore")), ModTab.ENTITIES);

    public static final class_1792 POISONOUS_FROG_SPAWN_EGG = registerItem("poisonous_frog_spawn_egg",
            props -> new class_1826(ModEntities.POISONOUS_FROG, props), ModTab.ENTITIES);

    public static final class_1792 FROG_VENOM = registerItem("frog_venom", (properties) -> new class_1792(properties), ModTab.ESSENCE);

    // --- Food ---
    public static final class_1792 OMNIPOTENT_APPLE = registerItem("omnipotent_apple", OmnipotentAppleItem::new, ModTab.FOOD);

    // --- Equipment ---
    public static final class_1792 XENOGEM_HELMET = registerItem("xenogem_helmet",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.XENOGEM, class_8051.field_41934),
                    "item.miveto.xenogem_armor_lore1", "item.miveto.xenogem_armor_lore2")), ModTab.EQUIPMENT);
    /**
     * Each xenogem piece passes ModArmorMaterials.XENOGEM with a different class_8051 constant to
     * method_66332, then gets the same two lore lines, lore1 first.
     */
    public static final class_1792 XENOGEM_CHESTPLATE = registerItem("xenogem_chestplate",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.XENOGEM, class_8051.field_41935),
                    "item.miveto.xenogem_armor_lore1", "item.miveto.xenogem_armor_lore2")), ModTab.EQUIPMENT);
    public static final class_1792 XENOGEM_LEGGINGS = registerItem("xenogem_leggings",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.XENOGEM, class_8051.field_41936),
                    "item.miveto.xenogem_armor_lore1", "item.miveto.xenogem_armor_lore2")), ModTab.EQUIPMENT);
    public static final class_1792 XENOGEM_BOOTS = registerItem("xenogem_boots",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.XENOGEM, class_8051.field_41937),
                    "item.miveto.xenogem_armor_lore1", "item.miveto.xenogem_armor_lore2")), ModTab.EQUIPMENT);

    /**
     * method_66333 takes the tool material and two floats, 5.0F and -2.4F here; BAN_SWORD and
     * RABBIT_NEMESIS reuse all three values.
     */
    public static final class_1792 XENOGEM_SWORD = registerItem("xenogem_sword",
            properties -> new XenogemSwordItem(withLore(
                    properties.method_66333(ModToolMaterials.XENOGEM, 5.0F, -2.4F),
                    "item.miveto.xenogem_sword_lore")), ModTab.EQUIPMENT);

    /**
     * The omnipotent armor sets the class_9334.field_49630 component to class_3902.field_17274
     * after the material call and before withLore; each step returns the settings, so the item
     * ends up with the key, material, that component and the lore together.
     */
    public static final class_1792 OMNIPOTENT_HELMET = registerItem("omnipotent_helmet",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.OMNIPOTENT, class_8051.field_41934)
                    .method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.omnipotent_armor_lore")), ModTab.EQUIPMENT);
    public static final class_1792 OMNIPOTENT_CHESTPLATE = registerItem("omnipotent_chestplate",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.OMNIPOTENT, class_8051.field_41935)
                            .method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.omnipotent_armor_lore")), ModTab.EQUIPMENT);
    public static final class_1792 OMNIPOTENT_LEGGINGS = registerItem("omnipotent_leggings",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.OMNIPOTENT, class_8051.field_41936)
                            .method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.omnipotent_armor_lore")), ModTab.EQUIPMENT);
    public static final class_1792 OMNIPOTENT_BOOTS = registerItem("omnipotent_boots",
            properties -> new class_1792(withLore(properties.method_66332(ModArmorMaterials.OMNIPOTENT, class_8051.field_41937)
                    .method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.omnipotent_armor_lore")), ModTab.EQUIPMENT);
    /**
     * The int 1000000000 is widened to the floating parameter the other swords fill with 5.0F, and
     * it stays exactly 1.0E9 because it fits in a float's 24-bit significand.
     */
    public static final class_1792 OMNIPOTENT_SWORD = registerItem("omnipotent_sword",
            properties -> new OmnipotentSwordItem(withLore(properties.method_66333(ModToolMaterials.OMNIPOTENT, 1000000000, -2.4F).method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.omnipotent_sword_lore")), ModTab.EQUIPMENT);

    public static final class_1792 OMNIPOTENT_SHIELD = registerItem("omnipotent_shield", OmnipotentShieldItem::new, ModTab.EQUIPMENT);
    /**
     * Lore lines appear in argument order, so the three ban_sword keys give three lines with lore1
     * on top.
     */
    public static final class_1792 BAN_SWORD = registerItem("ban_sword",
            properties -> new BanSwordItem(withLore(properties.method_66333(ModToolMaterials.XENOGEM, 5.0F, -2.4F)
                            .method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.ban_sword_lore1",
                    "item.miveto.ban_sword_lore2",
                    "item.miveto.ban_sword_lore3")), ModTab.EQUIPMENT);

    /**
     * Each ARTIFACTS entry wraps the keyed settings with one lore key; only RABBIT_NEMESIS also
     * gets the tool material, the two floats and the field_49630 component.
     */
    public static final class_1792 CHRISTOPHER_SINCERE_PRIDE_WAND = registerItem("christopher_sincere_pride_wand",
            properties -> new ChristopherSincerePrideWand(withLore(properties, "item.miveto.christopher_sincere_pride_wand_lore")), ModTab.ARTIFACTS);

    public static final class_1792 PENDULUM_KINGBREAKER = registerItem("pendulum_kingbreaker",
            properties -> new PendulumKingbreaker(withLore(properties, "item.miveto.pendulum_kingbreaker_lore")), ModTab.ARTIFACTS);

    public static final class_1792 CLOCKHAND_PRISM = registerItem("clockhand_prism",
            properties -> new ClockhandPrismItem(withLore(properties, "item.miveto.clockhand_prism_lore")), ModTab.ARTIFACTS);

    public static final class_1792 RABBIT_NEMESIS = registerItem("rabbit_nemesis",
            properties -> new RabbitNemesisItem(withLore(properties.method_66333(ModToolMaterials.XENOGEM, 5.0F, -2.4F)
                            .method_57349(class_9334.field_49630, class_3902.field_17274),
                    "item.miveto.rabbit_nemesis_lore")), ModTab.ARTIFACTS);

    /**
     * Register an item and track which creative tab it belongs to.
     */
    private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> factory, ModTab tab) {
        // The key comes from Miveto.id(name), so each name must be unique among items. The
        // same key is put on the settings and then used to register, so the two always match.
        class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), Miveto.id(name));
        // Anything the factory chains onto these settings, such as withLore or a material call,
        // keeps the key in the item it builds.
        class_1792 item = factory.apply(new class_1792.class_1793().method_63686(key));
        class_2378.method_39197(class_7923.field_41178, key, item);
        // If the registry call above throws, the item never reaches a tab list. A null tab gets
        // null back from the EnumMap, so this add throws.
        TAB_ITEMS.get(tab).add(item);
        return item;
    }

    // --- Helper Methods ---

    private static class_1792.class_1793 withLore(class_1792.class_1793 settings, String... loreKeys) {
        // One text line per key through class_2561.method_43471, in the order given; passing no
        // keys gives an empty list.
        List<class_2561> loreLines = new ArrayList<>();
        for (String loreKey : loreKeys) {
            loreLines.add(class_2561.method_43471(loreKey));
        }
        // The lines are wrapped in a class_9290 and set as the class_9334.field_49632 component on
        // the same settings, which are returned so further calls can chain.
        return settings.method_57349(class_9334.field_49632, new class_9290(loreLines));
    }

    /**
     * Only logs, but calling a static method loads ModItems first, and loading runs every field
     * initializer above, so all items are registered by the time the message prints.
     */
    public static void register() {
        Miveto.LOGGER.info("Registered Mod Items");
    }

    /**
     * Returns all items assigned to the given creative tab.
     */
    public static List<class_1792> getItems(ModTab tab) {
        // Returns the stored list itself, not a copy, so a caller that changes it changes what
        // every later caller sees.
        return TAB_ITEMS.get(tab);
    }
}
