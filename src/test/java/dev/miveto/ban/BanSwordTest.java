/*
 * Tests the ban sword against live entities. Using it bans the type of the nearest mob on the look
 * ray, and hitting a mob bans its type. Either way the mob must leave no trace in the world's
 * entity structures, which BanTestBase's inWorld and linked check. Further tests cover every add
 * path and natural spawning for a banned type, the types that are never banned, the reach of the
 * use ray, and the removal of more mobs of an already banned type.
 */
package dev.miveto.ban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.mixin.PersistentEntitySectionManagerAccessor;
import dev.miveto.mixin.ServerLevelAccessor;
import dev.miveto.registry.ModEntities;
import dev.miveto.world.ModBiomes;

import java.util.Set;
import java.util.stream.StreamSupport;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1948;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

import org.junit.jupiter.api.Test;

class BanSwordTest extends BanTestBase {
    @Test
    void usingTheSwordBansAndRemovesTheNearestMobOnTheLookRay() throws Exception {
        // Both mobs stand straight ahead along z, at 5 and 10 blocks, so the nearer one on the ray
        // is taken and the frog must stay in the world.
        var near = spawn(ModEntities.XENLING, 0, 0, 5);
        var far = spawn(ModEntities.POISONOUS_FROG, 0, 0, 10);
        holdBanSword();
        game.client.useItem(class_1268.field_5808);
        assertEquals(Set.of("miveto:xenling"), BannedEntities.getBanned());
        assertTrue(near.method_31481());
        assertFalse(inWorld(near) || linked(near));
        assertTrue(inWorld(far) && !far.method_31481());
        assertEquals("[\"miveto:xenling\"]", listFile());
    }

    @Test
    void hittingAMobWithTheSwordBansItsTypeAndUnlinksIt() throws Exception {
        var mob = spawn(ModEntities.NO_HITBOX_MOB, 0, 0, 40);
        holdBanSword();
        // field_6012 is saved before the hit. If the mob were still ticked, it would differ after
        // the three ticks below.
        int ticks = mob.field_6012;
        player().field_13987.attack(mob);
        assertTrue(BannedEntities.getBanned().contains("miveto:no_hitbox_mob"));
        assertFalse(inWorld(mob) || linked(mob));
        var manager = (PersistentEntitySectionManagerAccessor) ((ServerLevelAccessor) world()).getEntityManager();
        assertNull(manager.getSectionStorage().method_31785(sectionKey(mob)), "its emptied section is dropped");
        game.tick(3);
        assertEquals(ticks, mob.field_6012, "no longer ticked");
        assertEquals("[\"miveto:no_hitbox_mob\"]", listFile());
    }

    @Test
    void aBannedTypeCannotEnterByAnyAddPath() {
        BannedEntities.ban(ModEntities.XENLING);
        var xenling = ModEntities.XENLING.method_5883(world(), class_3730.field_16459);
        // All three add paths must return false and leave no link: method_8649, method_18768 and
        // the entity manager's addNewEntity.
        assertFalse(world().method_8649(xenling));
        assertFalse(world().method_18768(xenling));
        assertFalse(((ServerLevelAccessor) world()).getEntityManager().addNewEntity(xenling));
        assertFalse(inWorld(xenling) || linked(xenling));
        var state = new class_1948.class_5262(world());
        var pos = player().method_24515();
        // Chunk coordinates are block coordinates shifted right by 4: block x 37 is chunk 2, and
        // block x -1 is chunk -1.
        var chunk = world().getChunk(pos.method_10263() >> 4, pos.method_10260() >> 4);
        // The same position and chunk refuse xenling but accept the frog, so the refusal is by
        // type, not by place.
        assertFalse(state.method_27824(ModEntities.XENLING, pos, chunk));
        assertTrue(state.method_27824(ModEntities.POISONOUS_FROG, pos, chunk));
        spawn(ModEntities.POISONOUS_FROG, 2, 0, 0);
        // After unban returns true, spawn's own assertion that method_8649 succeeds passes for
        // xenling again.
        assertTrue(BannedEntities.unban(ModEntities.XENLING));
        spawn(ModEntities.XENLING, 3, 0, 0);
    }

    @Test
    void naturalSpawningSkipsABannedTypeWhileOthersStillSpawn() {
        int x = 0;
        // Steps along the diagonal 16 blocks at a time (x = 0, -16, -32, …) until the biome at (x,
        // x) is XENOBIOME. If none is found, the loop stops at -4096.
        while (x > -4096 && !world().generator().biomeAt(x, x).method_40225(ModBiomes.XENOBIOME)) {
            x -= 16;
        }
        player().method_5814(x, 100, x);
        BannedEntities.ban(ModEntities.XENLING);
        game.tick(4);
        // Four ticks must spawn some frogs but no xenling, so the zero count comes from the ban,
        // not from an empty area.
        assertEquals(0, count(ModEntities.XENLING));
        assertTrue(count(ModEntities.POISONOUS_FROG) > 0);
    }

    private long count(class_1299<?> type) {
        // Counts by the identity of the entity type over everything method_27909 yields.
        return StreamSupport.stream(world().method_27909().spliterator(), false).filter(e -> e.method_5864() == type).count();
    }

    @Test
    void theVillainSwordTypeCanNeverBeBanned() throws Exception {
        // ban refuses this type outright and the file stays []. Neither use nor hit bans or
        // removes it, and isBanned ignores a file that lists it.
        assertFalse(BannedEntities.ban(ModEntities.VILLAIN_DESCENDING_SWORD));
        assertEquals("[]", listFile());
        var villain = spawn(ModEntities.VILLAIN_DESCENDING_SWORD, 0, 0, 5);
        holdBanSword();
        player().field_13987.useItem(class_1268.field_5808);
        player().field_13987.attack(villain);
        assertTrue(BannedEntities.getBanned().isEmpty());
        assertTrue(inWorld(villain) && linked(villain) && !villain.method_31481());
        writeList("[\"miveto:villain_descending_sword\"]");
        assertFalse(BannedEntities.isBanned(ModEntities.VILLAIN_DESCENDING_SWORD));
        spawn(ModEntities.VILLAIN_DESCENDING_SWORD, 3, 0, 0);
    }

    @Test
    void playersAreNeverBannedNorRemoved() {
        class_3222 other = game.joinPlayer("Other");
        // The other player stands 3 blocks ahead along z, in front of the xenling at 8, so the ray
        // meets the player first.
        other.method_5814(player().method_23317(), player().method_23318(), player().method_23321() + 3);
        var behind = spawn(ModEntities.XENLING, 0, 0, 8);
        holdBanSword();
        player().field_13987.useItem(class_1268.field_5808);
        player().field_13987.attack(other);
        assertTrue(BannedEntities.getBanned().isEmpty());
        assertTrue(inWorld(other) && inWorld(behind));
        assertTrue(other.method_6032() < other.method_6063(), "the hit on a player is an ordinary attack");
    }

    @Test
    void useFindsOnlyMobsAheadWithinTwoBlocksOfTheRayAndRange() {
        // One mob is behind at z -5, one is 3 blocks off the ray, and one is 205 blocks out, and
        // none may be taken. The frog at offset 1 and 150 blocks out is within both limits.
        spawn(ModEntities.XENLING, 0, 0, -5);
        spawn(ModEntities.XENLING, 3, 0, 5);
        spawn(ModEntities.XENLING, 0, 0, 205);
        holdBanSword();
        player().field_13987.useItem(class_1268.field_5808);
        assertTrue(BannedEntities.getBanned().isEmpty());
        var target = spawn(ModEntities.POISONOUS_FROG, 1, 0, 150);
        player().field_13987.useItem(class_1268.field_5808);
        assertEquals(Set.of("miveto:poisonous_frog"), BannedEntities.getBanned());
        assertTrue(target.method_31481());
    }

    @Test
    void moreMobsOfAnAlreadyBannedTypeAreStillRemovedByUseAndHit() {
        var first = spawn(ModEntities.XENLING, 0, 0, 5);
        var second = spawn(ModEntities.XENLING, 0, 0, 6);
        var third = spawn(ModEntities.XENLING, 0, 0, 30);
        // The type is banned beforehand. The use takes only the nearest xenling, at 5, so the one
        // at 6 stays linked, while the hit takes the one at 30.
        BannedEntities.ban(ModEntities.XENLING);
        holdBanSword();
        player().field_13987.useItem(class_1268.field_5808);
        player().field_13987.attack(third);
        assertTrue(first.method_31481() && !inWorld(first));
        assertFalse(inWorld(third) || linked(third));
        assertTrue(inWorld(second) && linked(second));
    }
}
