/*
 * Checks Xenogem combat and mining. The sword poisons its target, and a full armour set withers
 * the attacker and halves magic damage. Breaking the ore pays experience, poisons the player and
 * drops bonuses depending on the player's level, and all of these are skipped under silk touch.
 * Levels come from running addsuggslogic, which adds experience to the player's progression.
 * breakOres() resets the world's recorded drops and experience before each batch, so every count
 * covers only that batch.
 */
package dev.miveto.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.registry.ModBlocks;
import dev.miveto.registry.ModItems;

import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class XenogemTest extends GameTest {
    static class_1293 effect(class_1309 entity, class_6880<class_1291> type) {
        // Returns the first active effect whose type is exactly this holder, compared with ==, or
        // null when none is active.
        return entity.method_6026().stream().filter(e -> e.method_5579() == type).findFirst().orElse(null);
    }

    @Test
    void swordPoisonsAndAFullSetWithersTheAttackerAndHalvesMagicDamage() {
        class_1308 bare = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 2);
        class_1308 armoured = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 2, 2);
        // All four armour slots are filled so the full-set behaviour applies to this mob only.
        armoured.method_5673(class_1304.field_6169, new class_1799(ModItems.XENOGEM_HELMET));
        armoured.method_5673(class_1304.field_6174, new class_1799(ModItems.XENOGEM_CHESTPLATE));
        armoured.method_5673(class_1304.field_6172, new class_1799(ModItems.XENOGEM_LEGGINGS));
        armoured.method_5673(class_1304.field_6166, new class_1799(ModItems.XENOGEM_BOOTS));
        hold(player(), ModItems.XENOGEM_SWORD);

        player().field_13987.attack(bare);
        class_1293 poison = effect(bare, class_1294.field_5899);
        // The sword's poison has amplifier 2 and lasts 100 ticks; hitting a bare target puts no
        // wither on the attacker.
        assertEquals(2, poison.method_5578());
        assertEquals(100, poison.method_5584());
        assertNull(effect(player(), class_1294.field_5920));

        // This hit also poisons the armoured mob in the same tick, so both mobs carry identical
        // poison.
        player().field_13987.attack(armoured);
        class_1293 wither = effect(player(), class_1294.field_5920);
        // The full set answers with wither amplifier 1 for 120 ticks on the attacker.
        assertEquals(1, wither.method_5578());
        assertEquals(120, wither.method_5584());

        // Poison's damage is magic: the armoured mob loses half as much over the same ticks.
        float bareBefore = bare.method_6032();
        float armouredBefore = armoured.method_6032();
        game.tick(30);
        float bareLost = bareBefore - bare.method_6032();
        assertTrue(bareLost > 0);
        // Health is sampled after both hits, so only the poison's 30 ticks are compared, with a
        // tolerance of 1.0E-4.
        assertEquals(bareLost / 2, armouredBefore - armoured.method_6032(), 1.0E-4);
    }

    // Breaks `times` Xenogem Ores with the tool in hand; returns the extra stacks dropped besides the ore itself.
    Map<class_1792, Integer> breakOres(int times) {
        class_3218 world = player().method_51469();
        class_2338 pos = new class_2338(0, 64, 3);
        // Clearing first makes the result cover only this call's breaks.
        world.drops.clear();
        world.droppedExperience = 0;
        for (int i = 0; i < times; i++) {
            // The ore is placed again before every break, with flag 3, so each iteration breaks a
            // fresh block at (0, 64, 3).
            world.method_8652(pos, ModBlocks.XENOGEM_ORE.method_9564(), 3);
            player().field_13987.breakBlock(pos);
        }
        Map<class_1792, Integer> drops = new java.util.HashMap<>();
        // Merges drops by item and sums their counts, so many single drops of one item become one
        // total.
        world.drops.forEach(drop -> drops.merge(drop.getValue().method_7909(), drop.getValue().method_7947(), Integer::sum));
        // Each break must drop exactly one ore. remove() checks that total and leaves only bonus
        // items in the map; with no ore at all it returns null and the assertion fails.
        assertEquals(times, drops.remove(ModBlocks.XENOGEM_ORE.method_8389()));
        return drops;
    }

    @Test
    void oreGivesExperiencePoisonsLowLevelsAndDropsBonusesByLevel() {
        class_3218 world = player().method_51469();
        // A fixed seed keeps the random experience and bonus rolls repeatable between runs.
        world.field_9229.setSeed(42);
        // 100 experience is level 1 at 100 per level, the lowest tier: no bonus, 3 to 7
        // experience, and poison with amplifier 2 for 100 ticks.
        run("addsuggslogic 100");
        assertEquals(Map.of(), breakOres(1));
        assertTrue(world.droppedExperience >= 3 && world.droppedExperience <= 7, "xp " + world.droppedExperience);
        class_1293 poison = effect(player(), class_1294.field_5899);
        assertEquals(2, poison.method_5578());
        assertEquals(100, poison.method_5584());
        // The poison is cleared so the next stage can show whether it is applied again.
        player().method_6016(class_1294.field_5899);

        // 100 + 1900 = 2000 experience, which is level 20: over 200 breaks more than 5 bonus
        // xenogems but no core, and no poison.
        run("addsuggslogic 1900");
        Map<class_1792, Integer> level20 = breakOres(200);
        assertTrue(level20.get(ModItems.XENOGEM) > 5, level20.toString());
        assertNull(level20.get(ModItems.XENOGEM_CORE));
        assertNull(effect(player(), class_1294.field_5899));

        // 2000 + 3000 = 5000 experience, which is level 50, where some cores must drop within 300
        // breaks.
        run("addsuggslogic 3000");
        assertTrue(breakOres(300).get(ModItems.XENOGEM_CORE) > 0);
    }

    @Test
    void silkTouchSkipsTheExperiencePoisonAndBonuses() {
        class_3218 world = player().method_51469();
        class_1799 pickaxe = new class_1799(ModItems.XENOGEM_SWORD);
        // Enchants the held stack with class_1893.field_9099 at level 1, the silk touch case of
        // this test.
        pickaxe.method_57379(class_9334.ENCHANTMENTS, new class_9304(Map.of(
                world.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9099), 1)));
        player().method_5673(class_1304.field_6173, pickaxe);
        assertEquals(Map.of(), breakOres(1));
        assertEquals(0, world.droppedExperience);
        assertNull(effect(player(), class_1294.field_5899));
        // Even at level 50 the enchanted stack yields only the ore itself over 300 breaks.
        run("addsuggslogic 5000");
        assertEquals(Map.of(), breakOres(300));
    }
}
