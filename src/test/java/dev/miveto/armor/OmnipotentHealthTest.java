/*
 * Checks the BigInteger health of a full-set wearer on the server and, through ClientMivetoHealth,
 * on the client: the jump to FULL, the cap at TWENTY, regeneration, and keeping the value across a
 * restart.
 */
package dev.miveto.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.miveto.client.health.ClientMivetoHealth;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class OmnipotentHealthTest extends ArmorTest {
    @Test
    void fullSetRaisesHealthOnBothSides() {
        assertEquals(TWENTY, health(player()));
        wearFullSet(player());
        game.tick();
        assertEquals(FULL, health(player()));
        // One tick is enough for the client copy to match the server.
        assertEquals(FULL, ClientMivetoHealth.getHealth());
    }

    @Test
    void takingAPieceOffCapsHealthAtTwenty() {
        wearThenTakeHelmetOff();
        assertFalse(wearsHelmet(player()));
        assertEquals(TWENTY, health(player()));
        assertEquals(TWENTY, ClientMivetoHealth.getHealth());
    }

    // An Omnipotent Sword hit takes 10^20; the set gives back 5*10^18 on each 20th tick of the player's age.
    @Test
    void lostHealthRegeneratesEachSecond() {
        wearFullSet(player());
        game.tick();
        class_3222 attacker = game.joinPlayer("Attacker");
        hold(attacker, ModItems.OMNIPOTENT_SWORD);
        attacker.field_13987.attack(player());
        // 5*10^20 less one 10^20 hit leaves 4*10^20.
        BigInteger hurt = new BigInteger("400000000000000000000");
        assertEquals(hurt, health(player()));
        game.tick(20);
        // The 20 ticks hold exactly one regeneration tick, so 4*10^20 plus 5*10^18 gives
        // 405*10^18.
        assertEquals(hurt.add(new BigInteger("5000000000000000000")), health(player()));
        assertEquals(health(player()), ClientMivetoHealth.getHealth());
    }

    @Test
    void healthIsSavedWithThePlayerAndLoadedBack() {
        wearFullSet(player());
        game.tick();
        class_3222 attacker = game.joinPlayer("Attacker");
        hold(attacker, ModItems.OMNIPOTENT_SWORD);
        attacker.field_13987.attack(player());
        // restart hands back a new game, so the field is replaced before the player is read again.
        game = game.restart();
        assertEquals(new BigInteger("400000000000000000000"), health(player()));
    }
}
