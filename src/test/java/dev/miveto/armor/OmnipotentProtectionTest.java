/*
 * Tests what wearing the full set, put on by wearFullSet, changes for a player: hits, the death
 * path, effects and food, and two attributes. Each test puts the set on and ticks once before the
 * checked action. A second player, or a player without the set, is the control, so every protected
 * result is set against an ordinary one. The last test takes the set off by running the inventory
 * unlock command and then emptying slot 39.
 */
package dev.miveto.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.entity.health.MivetoPlayerDeathControl;
import dev.miveto.registry.ModItems;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_418;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class OmnipotentProtectionTest extends ArmorTest {
    @Test
    void ordinaryWeaponsAndKillDamageLeaveTheWearerUnhurt() {
        class_3222 player = player();
        wearFullSet(player);
        game.tick();
        class_3222 attacker = game.joinPlayer("Attacker");
        hold(attacker, ModItems.XENOGEM_SWORD);
        attacker.field_13987.attack(player);
        // Even with Float.MAX_VALUE the call must return false, and five ticks later both
        // health(player) and method_6032 must still read full.
        assertFalse(player.method_64397(player.method_51469(), player.method_48923().method_51847(), Float.MAX_VALUE));
        game.tick(5);
        assertEquals(FULL, health(player));
        assertEquals(20.0F, player.method_6032());
        assertFalse(player.method_31481());

        // The same hit lands on a player without the set.
        hold(player, ModItems.XENOGEM_SWORD);
        player.field_13987.attack(attacker);
        // This is the control: the same sword, swung by the wearer, must bring the attacker below
        // 20.0F.
        assertTrue(attacker.method_6032() < 20.0F);
    }

    // The death path itself (as a kill that got past the damage check would reach it) changes nothing.
    @Test
    void deathPathGivesNoDeathMessageLootRespawnOrRemoval() {
        class_3222 player = player();
        wearFullSet(player);
        // Slot 5 holds a field_8477 stack, so the test can show that the death path neither
        // empties the slot nor adds anything to drops().
        player.method_31548().method_5447(5, new class_1799(class_1802.field_8477));
        game.tick();
        player.method_6078(player.method_48923().method_51847());
        game.tick();
        assertTrue(game.log.stream().noneMatch(line -> line.contains("death.attack")), game.log.toString());
        assertNull(game.client.field_1755);
        assertFalse(player.method_29504());
        assertTrue(player.method_31548().method_5438(5).method_31574(class_1802.field_8477));
        assertEquals(List.of(), drops());

        // method_14556 must return this very player object, not a new one.
        assertSame(player, game.server.method_3760().method_14556(player, false, class_1297.class_5529.field_26998));
        player.method_5650(class_1297.class_5529.field_26998);
        player.method_31472();
        // Removal, its undo and health set to 0.0F are run one after another. The player must
        // still not be removed, still read 20.0F, and still be the instance that player() returns.
        player.method_6033(0.0F);
        assertFalse(player.method_31481());
        assertEquals(20.0F, player.method_6032());
        assertSame(player, player());
        assertEquals(FULL, health(player));
    }

    // Every death check agrees with the health hook: an allowed death goes ahead while health is left.
    @Test
    void anAllowedDeathOfAWearerGoesAhead() {
        class_3222 player = player();
        wearFullSet(player);
        game.tick();
        // Inside runWithDeathAllowed, setting health to 0.0F must make method_29504 true, although
        // the same step outside it is held at full.
        MivetoPlayerDeathControl.runWithDeathAllowed(player, () -> {
            player.method_6033(0.0F);
            assertTrue(player.method_29504());
        });
    }

    // The client's death screen opens too: ClientPacketListenerDeathScreenMixin lets an ordinary death through.
    @Test
    void withoutTheSetDeathGoesAhead() {
        class_3222 player = player();
        player.method_31548().method_5447(5, new class_1799(class_1802.field_8477));
        player.method_64397(player.method_51469(), player.method_48923().method_51847(), Float.MAX_VALUE);
        game.tick();
        assertTrue(game.log.contains("[Player] death.attack.generic_kill"), game.log.toString());
        assertInstanceOf(class_418.class, game.client.field_1755);
        assertTrue(drops().stream().anyMatch(stack -> stack.method_31574(class_1802.field_8477)));
    }

    @Test
    void wearerIsKeptFedAndFreeOfHarmfulEffects() {
        class_3222 player = player();
        class_3222 other = game.joinPlayer("Other");
        wearFullSet(player);
        // Both players get the same field_5899 effect (600 ticks, amplifier 0) and the same value
        // 3 through method_7580, so any difference after the single tick comes from the set.
        for (class_3222 each : List.of(player, other)) {
            each.method_6092(new class_1293(class_1294.field_5899, 600, 0));
            each.method_7344().method_7580(3);
        }
        game.tick();
        assertTrue(player.method_6026().isEmpty());
        assertEquals(20, player.method_7344().method_7586());
        assertEquals(1, other.method_6026().size());
        assertEquals(3, other.method_7344().method_7586());
    }

    @Test
    void protectedAttributesCannotChangeWhileTheSetIsWorn() {
        wearFullSet(player());
        game.tick();
        class_1324 maxHealth = player().method_5996(class_5134.field_23716);
        class_1324 speed = player().method_5996(class_5134.field_23719);
        double speedBefore = speed.method_6194();
        // Setting max health to 1.0 and speed to four times its base must both be undone: the
        // reads give 20.0 and speedBefore again.
        maxHealth.method_6192(1.0);
        speed.method_6192(speedBefore * 4);
        assertEquals(20.0, maxHealth.method_6194());
        assertEquals(speedBefore, speed.method_6194());

        run("omnipotentarmor inventory unlock");
        player().method_31548().method_5441(39);
        game.tick();
        maxHealth.method_6192(40.0);
        assertEquals(40.0, maxHealth.method_6194());
    }
}
