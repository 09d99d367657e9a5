/*
 * Tests the blocking counter that OmnipotentShieldManager keeps for each player. Each sword hit on
 * the blocking player counts. The fifth hit ends the blocking and starts a 40-tick stun in which
 * using the shield fails, and 60 ticks without a hit restart the count. Setup gives the joined
 * player the full set and the shield and checks that useItem returns field_21466 when blocking
 * starts. The counters are static, and SwordGameTest clears them after each test.
 */
package dev.miveto.sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.entity.damage.MivetoWeaponDamage;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.item.OmnipotentShieldManager;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OmnipotentShieldTest extends SwordGameTest {
    private class_3222 bob;
    private class_3222 swordsman;

    @BeforeEach
    void blockingBob() {
        bob = game.joinPlayer("Bob");
        wearFullSet(bob);
        hold(bob, ModItems.OMNIPOTENT_SHIELD);
        swordsman = swordsman();
        game.tick(2);
        assertEquals(class_1269.field_21466, bob.field_13987.useItem(class_1268.field_5808));
    }

    private void hit(int times) {
        for (int i = 0; i < times; i++) {
            // Each call is one sword attack from the main player on the blocking player. No tick
            // runs between hits.
            swordsman.field_13987.attack(bob);
        }
    }

    @Test
    void fiveBlockedHitsStunTheHolderForFortyTicks() {
        // Four hits leave method_6115 true. The fifth makes it false, and useItem returns
        // field_5814 from then until tick 39. At tick 40 raising works again and the count is back
        // to 0.
        hit(4);
        assertTrue(bob.method_6115());
        hit(1);
        assertFalse(bob.method_6115());
        assertEquals(class_1269.field_5814, bob.field_13987.useItem(class_1268.field_5808));
        game.tick(39);
        assertEquals(class_1269.field_5814, bob.field_13987.useItem(class_1268.field_5808));
        game.tick(1);
        assertEquals(class_1269.field_21466, bob.field_13987.useItem(class_1268.field_5808));
        assertEquals(0, OmnipotentShieldManager.getBlockedHitCount(bob));
    }

    @Test
    void theCountRestartsWhenSixtyTicksPassWithoutAHit() {
        hit(4);
        // A gap of 59 ticks keeps the count, so the fifth hit still stuns: the count drops to 0
        // and 40 stun ticks remain.
        game.tick(59);
        hit(1);
        assertEquals(0, OmnipotentShieldManager.getBlockedHitCount(bob));
        assertEquals(40, OmnipotentShieldManager.getRemainingStunTicks(bob));

        game.tick(40);
        bob.field_13987.useItem(class_1268.field_5808);
        hit(4);
        // After a 60-tick gap the count restarts, so the hit that follows is counted as 1 and
        // blocking goes on.
        game.tick(60);
        hit(1);
        assertEquals(1, OmnipotentShieldManager.getBlockedHitCount(bob));
        assertTrue(bob.method_6115());
    }

    @Test
    void hitsDuringTheStunAreNotBlockedNorCounted() {
        hit(5);
        BigInteger health = MivetoPlayerHealthManager.getHealth(bob);
        // A hit during the stun is not blocked. Health falls by exactly OMNIPOTENT_SWORD_DAMAGE
        // and the count stays 0.
        hit(1);
        assertEquals(0, OmnipotentShieldManager.getBlockedHitCount(bob));
        assertEquals(health.subtract(MivetoWeaponDamage.OMNIPOTENT_SWORD_DAMAGE), MivetoPlayerHealthManager.getHealth(bob));
    }

    @Test
    void theShieldStopsOrdinaryHitsWithAnAttacker() {
        class_3222 carl = game.joinPlayer("Carl");
        hold(carl, ModItems.OMNIPOTENT_SHIELD);
        // This player wears no full set. With the shield raised, the main player's bare-hand hit
        // leaves health at 20. After method_6021 the same hit lowers it.
        carl.field_13987.useItem(class_1268.field_5808);
        bob.field_13987.attack(carl);
        assertEquals(20.0F, carl.method_6032());
        carl.method_6021();
        bob.field_13987.attack(carl);
        assertTrue(carl.method_6032() < 20.0F);
    }
}
