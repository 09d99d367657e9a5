/*
 * Tests the Villain Descending Sword boss. Spawned from its egg, it hunts players before mobs,
 * slashes at range every 10 ticks and strikes directly within reach. Its health is a BigInteger
 * that only sword damage lowers, and it is copied into VillainSavedData. While alive it ignores
 * removal, movement between worlds, bans and attribute changes. At zero it is gone, even after a
 * restart. A restart otherwise brings it back with its health and position, and the client shows a
 * boss bar. villains() looks through every server world, and data() reads the saved state.
 */
package dev.miveto.villain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.ban.BannedEntities;
import dev.miveto.data.VillainSavedData;
import dev.miveto.data.VillainSavedDataManager;
import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.entity.VillainProtectedAttributes;
import dev.miveto.entity.XenlingEntity;
import dev.miveto.entity.damage.MivetoWeaponDamage;
import dev.miveto.item.OmnipotentShieldManager;
import dev.miveto.mixin.EntitySectionAccessor;
import dev.miveto.mixin.PersistentEntitySectionManagerAccessor;
import dev.miveto.mixin.ServerLevelAccessor;
import dev.miveto.mixin.ServerLevelEntityTickListAccessor;
import dev.miveto.registry.ModEntities;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Villain Descending Sword boss, spawned from its egg and met as a player would. */
class VillainTest extends GameTest {
    private static final BigInteger FULL = VillainDescendingSwordEntity.DEFAULT_HEALTH;
    private static final BigInteger HIT = MivetoWeaponDamage.OMNIPOTENT_SWORD_DAMAGE;

    /** Spawned from its egg dx blocks east of the player (who stands on the grass at 0, 0). */
    private VillainDescendingSwordEntity spawnVillain(int dx) {
        // Casts the entity spawnFromEgg returns, with dx east and 0 for the other offset.
        return (VillainDescendingSwordEntity) spawnFromEgg(ModItems.VILLAIN_DESCENDING_SWORD_SPAWN_EGG, dx, 0);
    }

    /** The player raises the Omnipotent Shield in the off hand. */
    private void raiseShield() {
        player().method_5673(class_1304.field_6171, new class_1799(ModItems.OMNIPOTENT_SHIELD));
        // Blocking starts with the off hand, which leaves the main hand free for swordHits.
        assertEquals(class_1269.field_21466, player().field_13987.useItem(class_1268.field_5810));
    }

    // Its hit counters are static, keyed by the player's UUID.
    @AfterEach
    void forgetShieldHits() {
        // Only the main player raises a shield in these tests, so only that player is reset.
        OmnipotentShieldManager.reset(player());
    }

    private void swordHits(class_1297 target, int times) {
        // The sword goes into the main hand first, so earlier hold calls do not change which
        // weapon hits.
        hold(player(), ModItems.OMNIPOTENT_SWORD);
        for (int i = 0; i < times; i++) {
            player().field_13987.attack(target);
        }
    }

    private List<VillainDescendingSwordEntity> villains() {
        List<VillainDescendingSwordEntity> found = new ArrayList<>();
        for (class_3218 world : game.server.method_3738()) {
            // Checks every world, so a respawn in any dimension is found.
            world.method_27909().forEach(e -> {
                if (e instanceof VillainDescendingSwordEntity villain) found.add(villain);
            });
        }
        return found;
    }

    private VillainSavedData data() {
        return VillainSavedDataManager.getData(game.server);
    }

    private int blockedSlashes() {
        return OmnipotentShieldManager.getBlockedHitCount(player());
    }

    // ---- hunting and striking

    @Test
    void spawnedFromItsEggItFliesAtThePlayerAndSlashesThem() {
        VillainDescendingSwordEntity villain = spawnVillain(30);
        class_3222 target = player();
        // One tick is enough: from 30 blocks east it targets the player, moves west and kills the
        // unshielded player.
        game.tick();
        assertSame(target, villain.method_5968());
        assertTrue(villain.method_23317() < 30.0);
        assertTrue(target.method_29504());
    }

    @Test
    void aBlockingPlayerTakesOneSlashPerCooldownOnTheShield() {
        raiseShield();
        VillainDescendingSwordEntity villain = spawnVillain(30);
        // The first slash lands in the first tick and is blocked, so the count is 1. It stays 1
        // for nine more ticks while the villain closes in by over 5 blocks, and becomes 2 at tick
        // 10. The player's health stays 20.
        game.tick();
        assertEquals(1, blockedSlashes());
        double distance = Math.sqrt(villain.method_5858(player()));
        game.tick(9);
        assertEquals(1, blockedSlashes());
        assertTrue(Math.sqrt(villain.method_5858(player())) < distance - 5);
        game.tick();
        assertEquals(2, blockedSlashes());
        assertEquals(20.0F, player().method_6032());
    }

    @Test
    void withinReachItStrikesDirectlyAndTheShieldDoesNotHelp() {
        raiseShield();
        // At 2 blocks it strikes directly: the player dies and no slash is counted.
        spawnVillain(2);
        game.tick();
        assertTrue(player().method_29504());
        assertEquals(0, blockedSlashes());
    }

    @Test
    void playersComeBeforeCloserMobsAndNothingBeyondFollowRangeIsHunted() {
        raiseShield();
        VillainDescendingSwordEntity villain = spawnVillain(40);
        // The Xenling is about 7.2 blocks from the villain, √(4² + 6²) = √52, against 40 blocks
        // for the player, yet the player is chosen.
        XenlingEntity xenling = (XenlingEntity) spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 44, 6);
        game.tick();
        assertSame(player(), villain.method_5968());
        assertTrue(xenling.method_5805());

        // Moving the player 140 blocks west of the villain takes them out of range, so within two
        // ticks the Xenling becomes the target.
        player().method_5859(-100, 65, 0.5);
        game.tick(2);
        assertSame(xenling, villain.method_5968());
        // The slash cooldown runs on across targets: the next slash comes 10 ticks after the first.
        game.tick(9);
        assertFalse(xenling.method_5805());
        assertNull(villain.method_5968());
    }

    // ---- damage and refusals

    @Test
    void onlyTheMivetoDamageSystemLowersItsHealth() {
        VillainDescendingSwordEntity villain = spawnVillain(30);
        // A bare-hand attack changes neither the Miveto health nor method_6032. A sword hit lowers
        // the Miveto health and the saved data by HIT, while method_6032 still equals method_6063.
        player().field_13987.attack(villain);
        assertEquals(FULL, villain.getMivetoHealth());
        assertEquals(villain.method_6063(), villain.method_6032());

        swordHits(villain, 1);
        assertEquals(FULL.subtract(HIT), villain.getMivetoHealth());
        assertEquals(FULL.subtract(HIT), data().getHealth());
        assertEquals(villain.method_6063(), villain.method_6032());
    }

    @Test
    void whileAliveItCannotBeRemovedDisabledMovedOrBanned() {
        raiseShield();
        VillainDescendingSwordEntity villain = spawnVillain(30);
        class_3218 world = player().method_51469();
        class_3218 nether = game.server.method_3847(class_1937.field_25180);
        class_243 pos = villain.method_19538();

        // Every removal reason, method_5977(true), a move, both teleports into the Nether and a
        // Ban Sword hit are tried. Afterwards it is still present, in place and not banned, and a
        // tick later it still ticks, can be found by its UUID and targets the player.
        villain.method_31472();
        villain.method_5650(class_1297.class_5529.field_26998);
        for (class_1297.class_5529 reason : class_1297.class_5529.values()) {
            villain.method_31745(reason);
        }
        villain.method_5977(true);
        villain.method_5859(0, 200, 0);
        assertFalse(villain.method_48105(nether, 0, 80, 0, Set.of(), 0, 0, false));
        assertNull(villain.method_5731(new class_5454(nether, pos, pos, 0, 0, false, false, Set.of(), class_5454.field_52245)));
        hold(player(), ModItems.BAN_SWORD);
        player().field_13987.attack(villain);

        assertFalse(villain.method_31481());
        assertFalse(villain.method_5987());
        assertFalse(BannedEntities.isBanned(ModEntities.VILLAIN_DESCENDING_SWORD));
        assertEquals(pos, villain.method_19538());
        int age = villain.field_6012;
        game.tick();
        assertSame(villain, world.method_66347(villain.method_5667()));
        assertEquals(age + 1, villain.field_6012);
        assertSame(player(), villain.method_5968());
    }

    @Test
    void itsAttributesCannotBeChangedWhileAlive() {
        VillainDescendingSwordEntity villain = spawnVillain(30);
        class_1324 range = villain.method_5996(class_5134.field_23717);
        // Setting the follow-range base to 1.0 and adding a modifier of -60 leave the value at
        // 64.0.
        class_1322 shorter = new class_1322(class_2960.method_60655("test", "shorter"), -60, class_1322.Operation.ADD_VALUE);
        range.method_6192(1.0);
        range.method_26837(shorter);
        assertEquals(64.0, range.method_6194());

        // The protection is per instance: another mob's follow range still changes.
        class_1324 other = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, -5, 0).method_5996(class_5134.field_23717);
        // The Xenling's base of 1.0 takes effect as set.
        other.method_6192(1.0);
        assertEquals(1.0, other.method_6194());
    }

    // ---- death for good

    @Test
    void atZeroHealthItIsGoneForGood() {
        VillainDescendingSwordEntity villain = spawnVillain(30);
        class_1324 range = villain.method_5996(class_5134.field_23717);
        // Nine hits leave it in the world, and the tenth brings its health to zero. It is removed,
        // the saved data records it as dead with zero health, and its follow range is no longer
        // protected.
        swordHits(villain, 9);
        assertFalse(villain.method_31481());
        swordHits(villain, 1);

        assertEquals(BigInteger.ZERO, villain.getMivetoHealth());
        assertTrue(villain.method_31481());
        assertFalse(data().isAlive());
        assertEquals(BigInteger.ZERO, data().getHealth());
        assertFalse(VillainProtectedAttributes.isProtected(range));
        game.tick(5);
        assertTrue(villains().isEmpty());
        // Five ticks later no villain exists in any world and the client shows no boss bar.
        assertTrue(game.client.field_1705.bossBarHud.bars().isEmpty());

        // restart replaces the game. After five ticks nothing has been respawned and the saved
        // data still says dead.
        game = game.restart();
        game.tick(5);
        assertTrue(villains().isEmpty());
        assertFalse(data().isAlive());
    }

    // ---- saved state

    @Test
    void aRestartBringsItBackWhereItWasWithItsHealth() {
        // The shield keeps the player alive so the villain is still present at the restart. The
        // position is taken after three ticks of flight.
        raiseShield();
        VillainDescendingSwordEntity villain = spawnVillain(30);
        swordHits(villain, 1);
        game.tick(3);
        class_243 pos = villain.method_19538();
        class_3218 oldWorld = player().method_51469();

        game = game.restart();
        // The stop unloaded the living villain through the game's own path and marked it for respawn.
        assertEquals(class_1297.class_5529.field_27000, villain.method_35049());
        ((ServerLevelEntityTickListAccessor) oldWorld).getEntityTickList().forEach(e -> assertFalse(e == villain));
        // The stop leaves a respawn pending. One tick after the restart there is exactly one
        // villain, with FULL − HIT health at the old position, and the flag is cleared. A tick
        // later it targets the new player().
        assertTrue(data().isRespawnPending());

        game.tick();
        List<VillainDescendingSwordEntity> back = villains();
        assertEquals(1, back.size());
        assertEquals(FULL.subtract(HIT), back.get(0).getMivetoHealth());
        assertEquals(pos, back.get(0).method_19538());
        assertFalse(data().isRespawnPending());
        game.tick();
        assertSame(player(), back.get(0).method_5968());
    }

    @Test
    void asItFliesItMovesFromSectionToSection() {
        raiseShield();
        VillainDescendingSwordEntity villain = spawnVillain(35);
        long from = sectionOf(villain);
        // From 35 blocks east, eight ticks of flight carry it into another section. The lookup for
        // the old key then returns null, and the new section's storage holds it.
        game.tick(8);
        long to = sectionOf(villain);
        assertTrue(from != to);
        class_5573<class_1297> sections = ((PersistentEntitySectionManagerAccessor) ((ServerLevelAccessor) player().method_51469()).getEntityManager()).getSectionStorage();
        assertNull(sections.method_31785(from));
        assertTrue(((EntitySectionAccessor) sections.method_31785(to)).getStorage().contains(villain));
    }

    private static long sectionOf(class_1297 entity) {
        // Packs the section that holds the entity's block position into a long, the same key the
        // section storage is read with.
        return class_4076.method_18682(entity.method_24515()).method_18694();
    }

    @Test
    void itSavesItsHealthWithItself() {
        VillainDescendingSwordEntity villain = spawnVillain(30);
        swordHits(villain, 2);
        class_11368.Tree saved = new class_11368.Tree();
        // Two hits are saved and loaded into a new entity, which reads FULL − 2 × HIT, since
        // shiftLeft(1) doubles HIT.
        villain.method_5647(saved);
        VillainDescendingSwordEntity copy = ModEntities.VILLAIN_DESCENDING_SWORD.method_5883(player().method_51469(), class_3730.field_52444);
        copy.method_5651(saved);
        assertEquals(FULL.subtract(HIT.shiftLeft(1)), copy.getMivetoHealth());

        // A MivetoHealth value that is not a number loads as FULL.
        saved.values.put("MivetoHealth", "lots");
        copy.method_5651(saved);
        assertEquals(FULL, copy.getMivetoHealth());
    }

    // ---- the client's boss bar

    @Test
    void playersSeeItsHealthOnItsOwnBossBar() {
        raiseShield();
        VillainDescendingSwordEntity villain = spawnVillain(30);
        swordHits(villain, 1);
        // One hit and a tick give a single bar that reads "HP: " and the remaining health.
        // Progress is (FULL − HIT) / FULL = 0.9, which agrees with ten hits reaching zero.
        game.tick();

        var bars = game.client.field_1705.bossBarHud.bars().values();
        assertEquals(1, bars.size());
        class_345 bar = bars.iterator().next();
        assertEquals("HP: " + FULL.subtract(HIT), bar.method_5414().getString());
        assertEquals(0.9F, bar.method_5412(), 1e-6);

        // Drawn in the mixin's style: a red fill over a dark track, 90% of 182 pixels wide.
        class_332 screen = game.client.render();
        // The 182-pixel bar is centred, so it starts at width / 2 − 91. A fill of 0.9 × 182 =
        // 163.8 pixels covers columns 0 to 162, so on row 17 column 162 shows the fill colour and
        // column 163 the track.
        int left = screen.method_51421() / 2 - 91;
        assertEquals(0xFFE52B2B, screen.image.getRGB(left + 162, 17));
        assertEquals(0xFF3A0808, screen.image.getRGB(left + 163, 17));
    }
}
