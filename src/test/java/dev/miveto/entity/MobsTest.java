/*
 * Exercises the mod's mobs on a running game. It covers spawn eggs, the xenling's choice of target
 * by the xenogem and by the `addsuggslogic` level, where its sounds play, the frog's poison spit
 * and its range, and the mob whose hitbox is never drawn. It also checks the biome spawn lists and
 * the client renderer registered for each entity type. Mobs come from `spawnFromEgg`, time
 * advances with `game.tick`, and state is read back through the player, the world and the
 * renderers.
 */
package dev.miveto.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.client.render.NoHitboxMobRenderer;
import dev.miveto.client.render.PoisonousFrogRenderer;
import dev.miveto.client.render.XenlingRenderState;
import dev.miveto.client.render.XenlingRenderer;
import dev.miveto.registry.ModEntities;
import dev.miveto.registry.ModItems;
import dev.miveto.registry.ModSounds;
import dev.miveto.world.ModBiomes;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5617;
import net.minecraft.class_7924;
import net.minecraft.class_897;
import net.minecraft.class_953;

import org.junit.jupiter.api.Test;

class MobsTest extends GameTest {
    /**
     * Returns the player's first active effect of type class_1294.field_5899, or null. That lets a
     * loop stop as soon as the poison lands.
     */
    class_1293 poison() {
        return player().method_6026().stream().filter(e -> e.method_5579() == class_1294.field_5899).findFirst().orElse(null);
    }

    /**
     * Collects every spit inside a fixed box, x and z from -50 to 50 and y from 0 to 100. A spit
     * outside that box is not counted.
     */
    List<FrogPoisonSpitEntity> spits() {
        return player().method_51469().method_8390(FrogPoisonSpitEntity.class, new class_238(-50, 0, -50, 50, 100, 50), e -> true);
    }

    @Test
    void spawnEggsSpawnTheirMobsAndAreUsedUp() {
        assertInstanceOf(XenlingEntity.class, spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 3, 0));
        assertInstanceOf(PoisonousFrog.class, spawnFromEgg(ModItems.POISONOUS_FROG_SPAWN_EGG, -3, 0));
        // After both eggs are used the main-hand stack is empty, so using an egg consumes it.
        assertTrue(player().method_6047().method_7960());
    }

    @Test
    void xenlingGoesOnlyForACarrierOfXenogem() {
        class_1308 xenling = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 5);
        // An empty main hand and no gem: over 10 ticks the xenling picks no target and health
        // stays at the full 20.
        player().method_5673(class_1304.field_6173, class_1799.field_8037);
        game.tick(10);
        assertNull(xenling.method_5968());
        assertEquals(20.0F, player().method_6032());

        // The gem goes into inventory slot 8, not the main hand. Carrying it anywhere checked is
        // enough for the xenling to target the player, move in, and deal damage within 30 ticks.
        player().method_31548().method_5447(8, new class_1799(ModItems.XENOGEM));
        game.tick(30);
        assertSame(player(), xenling.method_5968());
        assertTrue(xenling.method_23321() < 5.0);
        assertTrue(player().method_6032() < 20.0F);
    }

    @Test
    void xenlingIgnoresACarrierAtSuggslogicLevelTen() {
        // With 1000 added through the command, carrying the gem no longer draws the xenling: no
        // target and no damage after 20 ticks.
        run("addsuggslogic 1000");
        player().method_31548().method_5447(8, new class_1799(ModItems.XENOGEM));
        class_1308 xenling = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 5);
        game.tick(20);
        assertNull(xenling.method_5968());
        assertEquals(20.0F, player().method_6032());
    }

    @Test
    void xenlingPlaysItsHurtIdleAndDeathSoundsWhereItStandsAndTheSilentFrogNone() {
        var world = player().method_51469();
        class_1308 xenling = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 5);
        class_1308 frog = spawnFromEgg(ModItems.POISONOUS_FROG_SPAWN_EGG, 0, -13);
        // Clears the recorded (position, sound) pairs so only the sounds from here on are
        // compared.
        world.playedSounds.clear();
        player().field_13987.attack(xenling);
        player().field_13987.attack(frog);
        assertTrue(frog.method_6032() < frog.method_6063());
        // The frog took damage but recorded nothing, so the xenling's hurt sound at its own block
        // position is the only entry.
        assertEquals(List.of(Map.entry(xenling.method_24515(), ModSounds.XENLING_HURT)), world.playedSounds);
        // Ticks until a second sound arrives, capped at 1100 ticks so the test ends even if the
        // idle sound never plays. If it doesn't, get(1) below fails.
        for (int i = 0; i < 1100 && world.playedSounds.size() < 2; i++) {
            game.tick();
        }
        assertEquals(Map.entry(xenling.method_24515(), ModSounds.XENLING_IDLE), world.playedSounds.get(1));
        // 1000 damage kills both mobs. Only the xenling adds a death sound, giving exactly three
        // entries in order.
        xenling.method_64397(world, world.method_48963().method_48830(), 1000.0F);
        frog.method_64397(world, world.method_48963().method_48830(), 1000.0F);
        assertEquals(List.of(ModSounds.XENLING_HURT, ModSounds.XENLING_IDLE, ModSounds.XENLING_DEATH),
                world.playedSounds.stream().map(Map.Entry::getValue).toList());
        assertEquals(xenling.method_24515(), world.playedSounds.get(2).getKey());
    }

    @Test
    void frogSpitPoisonsThePlayerAndIsGone() {
        class_1308 frog = spawnFromEgg(ModItems.POISONOUS_FROG_SPAWN_EGG, 0, 8);
        // Ticks for at most 40 ticks, stopping once poisoned. On every tick any spit in flight
        // must report the frog through method_24921.
        for (int i = 0; i < 40 && poison() == null; i++) {
            game.tick();
            if (!spits().isEmpty()) {
                assertSame(frog, spits().get(0).method_24921());
            }
        }
        assertSame(player(), frog.method_5968());
        // The poison effect is applied with the value 1 from method_5578.
        assertEquals(1, poison().method_5578());
        // No spit remains after it has hit.
        assertEquals(List.of(), spits());
    }

    @Test
    void frogDoesNotSpitCloserThanFourOrFartherThanTwelveBlocks() {
        // One frog 2 blocks from the player and one 13 away, inside and beyond the 4 and 12 block
        // limits. Both target the player, yet in 40 ticks neither spits nor poisons.
        class_1308 near = spawnFromEgg(ModItems.POISONOUS_FROG_SPAWN_EGG, 0, 2);
        class_1308 far = spawnFromEgg(ModItems.POISONOUS_FROG_SPAWN_EGG, 0, -13);
        game.tick(40);
        assertSame(player(), near.method_5968());
        assertSame(player(), far.method_5968());
        assertNull(poison());
        assertEquals(List.of(), spits());
    }

    @Test
    void noHitboxMobSpawnsAndIsSkippedByHitboxCullingAndDistance() {
        // Created and placed by hand at 3, 65, 3; method_8649 returns true once the world has
        // added it.
        NoHitboxMob mob = ModEntities.NO_HITBOX_MOB.method_5883(player().method_51469(), class_3730.field_16465);
        mob.method_5814(3.0, 65.0, 3.0);
        assertTrue(player().method_51469().method_8649(mob));
        game.tick(5);
        player().field_13987.attack(mob);
        // The attack leaves its health at 20.
        assertEquals(20.0F, mob.method_6032());

        class_5617.class_5618 context = new class_5617.class_5618();
        // Hitbox drawing is switched on in the context, so a null hitbox below comes from the
        // renderer itself and not from the option.
        context.showHitboxes = true;
        NoHitboxMobRenderer renderer = (NoHitboxMobRenderer) EntityRendererRegistry.factoryFor(ModEntities.NO_HITBOX_MOB).method_32166(context);
        assertNull(renderer.method_62354(mob, 1.0F).hitbox);
        // Its own box ends at x 3.3; the culling box reaches x 4.
        assertTrue(renderer.isVisible(mob, new class_238(3.5, 60, 3.5, 10, 70, 10)));
        assertFalse(renderer.isVisible(mob, new class_238(4.5, 60, 4.5, 10, 70, 10)));
        // Squared distances: 63.9² is accepted and 64² is refused, so this mob's cutoff lies at 64
        // blocks.
        assertTrue(mob.method_5640(63.9 * 63.9));
        assertFalse(mob.method_5640(64 * 64));

        class_1308 xenling = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 5);
        // The xenling's renderer keeps its hitbox. It is also refused at 63.9², so its cutoff is
        // shorter than the mob's.
        assertNotNull(((XenlingRenderer) EntityRendererRegistry.factoryFor(ModEntities.XENLING).method_32166(context)).method_62354((XenlingEntity) xenling, 1.0F).hitbox);
        assertFalse(xenling.method_5640(63.9 * 63.9));
    }

    @Test
    void xenobiomeSpawnListHoldsTheFrogAndTheXenlingAndPlainsNeither() {
        // The biome registry comes from the world's registry manager, so it holds the biomes the
        // running world actually loaded.
        var biomes = player().method_51469().method_30349().method_30530(class_7924.field_41236);
        List<class_1959.SpawnEntry> monsters = biomes.method_46747(ModBiomes.XENOBIOME).comp_349().spawns.get(class_1311.field_6302);
        // Exactly one frog entry exists in the xenobiome monster list, with the values 100, 2 and
        // 4.
        assertEquals(List.of(new class_1959.SpawnEntry(ModEntities.POISONOUS_FROG, 100, 2, 4)),
                monsters.stream().filter(entry -> entry.type() == ModEntities.POISONOUS_FROG).toList());
        assertTrue(monsters.stream().anyMatch(entry -> entry.type() == ModEntities.XENLING), monsters.toString());
        // getOrDefault covers a plains biome with no monster list; an empty list then passes the
        // check.
        List<class_1959.SpawnEntry> plains = biomes.method_63535(class_2960.method_60654("minecraft:plains")).spawns.getOrDefault(class_1311.field_6302, List.of());
        assertTrue(plains.stream().noneMatch(entry -> entry.type() == ModEntities.POISONOUS_FROG || entry.type() == ModEntities.XENLING), plains.toString());
    }

    @Test
    void clientHasARendererPerTypeAndTheXenlingModelsThreeResources() {
        class_5617.class_5618 context = new class_5617.class_5618();
        // The two lists are parallel: the type at index i must build an instance of the renderer
        // class at index i. The spit uses class_953.
        List<class_1299<?>> types = List.of(ModEntities.XENLING, ModEntities.POISONOUS_FROG, ModEntities.FROG_POISON_SPIT, ModEntities.NO_HITBOX_MOB);
        List<Class<?>> renderers = List.of(XenlingRenderer.class, PoisonousFrogRenderer.class, class_953.class, NoHitboxMobRenderer.class);
        for (int i = 0; i < types.size(); i++) {
            // factoryFor is called with a raw cast because the list holds wildcard types.
            class_897<?, ?> renderer = EntityRendererRegistry.factoryFor((class_1299<class_1297>) types.get(i)).method_32166(context);
            assertInstanceOf(renderers.get(i), renderer);
        }

        XenlingEntity xenling = (XenlingEntity) spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 5);
        XenlingRenderer renderer = (XenlingRenderer) EntityRendererRegistry.factoryFor(ModEntities.XENLING).method_32166(context);
        XenlingRenderState state = renderer.method_62354(xenling, 1.0F);
        // The model and texture ids are read from the render state, and the animation id from the
        // entity itself.
        assertEquals("miveto:geckolib/models/xenling.geo.json", renderer.getGeoModel().getModelResource(state).toString());
        assertEquals("miveto:textures/entity/xenling.png", renderer.getTextureLocation(state).toString());
        assertEquals("miveto:geckolib/animations/xenling.animation.json", renderer.getGeoModel().getAnimationResource(xenling).toString());
    }
}
