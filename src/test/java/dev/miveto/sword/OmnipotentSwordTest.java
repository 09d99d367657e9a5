/*
 * Tests the Omnipotent Sword. A sword hit kills mobs and they are then removed, even one set with
 * method_5684(true), while bare-hand hits are left to the game. A player without the full set dies
 * through the normal damage path and drops loot. A full-set player has a BigInteger health from
 * MivetoPlayerHealthManager, 5 × 10^20, that each hit lowers by 10^20, unless a raised shield
 * takes the hit. Using the sword hits everything within a cube around the holder and then cools
 * down for 60 ticks.
 */
package dev.miveto.sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.entity.XenlingEntity;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.item.OmnipotentShieldManager;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class OmnipotentSwordTest extends SwordGameTest {
    /**
     * 1 followed by twenty zeros, that is 10^20.
     */
    private static final BigInteger E20 = new BigInteger("100000000000000000000");

    @Test
    void swordHitKillsAMobThatIsThenRemoved() {
        XenlingEntity xenling = spawnXenling(2);
        swordsman().field_13987.attack(xenling);
        // The hit kills at once, but the test waits 20 ticks before checking removal.
        assertTrue(xenling.method_29504());
        game.tick(20);
        assertTrue(xenling.method_31481());
    }

    @Test
    void aMobThatRefusesDamageIsStillKilledAndRemovedAtOnce() {
        XenlingEntity xenling = spawnXenling(2);
        // With method_5684(true) set, the sword still kills and removes the mob during the attack
        // itself, with no ticks between.
        xenling.method_5684(true);
        swordsman().field_13987.attack(xenling);
        assertTrue(xenling.method_29504());
        assertTrue(xenling.method_31481());
    }

    @Test
    void bareHandHitIsLeftToTheGame() {
        XenlingEntity xenling = spawnXenling(2);
        player().field_13987.attack(xenling);
        assertFalse(xenling.method_29504());
        // The mob lives, and its health only drops below 30.
        assertTrue(xenling.method_6032() < 30.0F);
    }

    @Test
    void swordHitKillsAnUnarmouredPlayerThroughTheDamageSystem() {
        class_3222 bob = game.joinPlayer("Bob");
        // The joined player is set to game mode field_9220 and wears only the helmet. After one
        // hit its health reads 0 and its game mode reads field_9216. The helmet slot is empty, and
        // three ticks later the apple from slot 3 lies dropped.
        bob.method_7336(class_1934.field_9220);
        bob.method_5673(class_1304.field_6169, new class_1799(ModItems.OMNIPOTENT_HELMET));
        bob.method_31548().method_5447(3, new class_1799(ModItems.OMNIPOTENT_APPLE));
        swordsman().field_13987.attack(bob);
        assertEquals(0.0F, bob.method_6032());
        assertTrue(bob.method_29504());
        assertEquals(class_1934.field_9216, bob.gameMode());
        assertTrue(bob.method_6118(class_1304.field_6169).method_7960());
        game.tick(3);
        assertEquals(1, dropped(ModItems.OMNIPOTENT_APPLE));
    }

    @Test
    void fullSetPlayerLosesTenToTheTwentiethPerHitAndDiesAtZero() {
        class_3222 bob = game.joinPlayer("Bob");
        wearFullSet(bob);
        game.tick(2);
        // After two ticks the full set gives 5 × 10^20. Hit n leaves (5 − n) × 10^20, so hit 4
        // leaves 10^20, and the fifth hit reaches zero and kills.
        assertEquals(E20.multiply(BigInteger.valueOf(5)), MivetoPlayerHealthManager.getHealth(bob));
        class_3222 swordsman = swordsman();
        for (int hit = 1; hit <= 4; hit++) {
            swordsman.field_13987.attack(bob);
            assertEquals(E20.multiply(BigInteger.valueOf(5 - hit)), MivetoPlayerHealthManager.getHealth(bob));
            assertFalse(bob.method_29504());
        }
        swordsman.field_13987.attack(bob);
        assertEquals(BigInteger.ZERO, MivetoPlayerHealthManager.getHealth(bob));
        assertTrue(bob.method_29504());
    }

    @Test
    void blockingFullSetPlayersShieldTakesTheHit() {
        class_3222 bob = game.joinPlayer("Bob");
        wearFullSet(bob);
        hold(bob, ModItems.OMNIPOTENT_SHIELD);
        game.tick(2);
        bob.field_13987.useItem(class_1268.field_5808);
        swordsman().field_13987.attack(bob);
        // The blocked hit leaves health at 5 × 10^20 and adds one to the shield count.
        assertEquals(E20.multiply(BigInteger.valueOf(5)), MivetoPlayerHealthManager.getHealth(bob));
        assertEquals(1, OmnipotentShieldManager.getBlockedHitCount(bob));
    }

    @Test
    void swordUseHitsTheCubeThenCoolsDownSixtyTicks() {
        class_3222 swordsman = swordsman();
        // Mobs stand 50 and 51 blocks east. The one at 50 is removed and the one at 51 lives, so
        // the cube reaches the first and not the second. A dropped apple entity near the holder is
        // removed too.
        XenlingEntity inside = spawnXenling(50);
        UUID insideId = inside.method_5667();
        XenlingEntity outside = spawnXenling(51);
        class_1542 item = swordsman.method_7328(new class_1799(ModItems.OMNIPOTENT_APPLE), false);
        class_3222 bob = game.joinPlayer("Bob");
        wearFullSet(bob);
        game.tick(2);

        assertEquals(class_1269.field_5812, swordsman.field_13987.useItem(class_1268.field_5808));
        assertTrue(inside.method_31481());
        assertNull(swordsman.method_51469().method_66347(insideId), "no longer found by its UUID");
        assertFalse(outside.method_29504());
        assertTrue(item.method_31481());
        // The full-set player loses 2.5 × 10^20 from one use: 5 × 10^20 − 2.5 × 10^20 leaves 2.5 ×
        // 10^20.
        assertEquals(E20.multiply(BigInteger.valueOf(5)).subtract(new BigInteger("25000000000000000000")),
                MivetoPlayerHealthManager.getHealth(bob));

        // At tick 59 the server's useItem returns field_5814 and a client use does not hurt the
        // new mob. At tick 60 a client use removes it.
        game.tick(59);
        XenlingEntity later = spawnXenling(3);
        assertEquals(class_1269.field_5814, swordsman.field_13987.useItem(class_1268.field_5808));
        game.client.useItem(class_1268.field_5808);
        assertFalse(later.method_29504());
        game.tick(1);
        game.client.useItem(class_1268.field_5808);
        assertTrue(later.method_31481());
    }
}
