/*
 * Exercises the special items through a server-side player. aim() turns the player toward a
 * target, and use() or the connection's attack() applies the held item. The tests then read
 * positions, attributes, effects, time mode, messages and health. TimeController holds its mode
 * statically, so resetTime runs after every test to keep one test's mode from leaking into the
 * next.
 */
package dev.miveto.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;
import dev.miveto.time.TimeController;

import java.math.BigInteger;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpecialItemsTest extends GameTest {
    // Turns the player to look at the middle of the target.
    static void aim(class_3222 p, class_1297 t) {
        // Horizontal offsets from player to target; dy runs from the player's eye height
        // (method_33571) to the target's mid-height.
        double dx = t.method_23317() - p.method_23317();
        double dz = t.method_23321() - p.method_23321();
        double dy = t.method_23318() + t.method_17682() / 2 - p.method_33571().field_1351;
        // Yaw is atan2(-dx, dz) in degrees: a target straight along +z gives 0, and one straight
        // along +x gives -90.
        p.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        // Pitch is the negated elevation angle: a target above eye level gives a negative pitch,
        // and one at eye level gives 0.
        p.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    class_1269 use() {
        // Always uses the main hand (class_1268.field_5808) and returns the result for the tests
        // to compare.
        return player().field_13987.useItem(class_1268.field_5808);
    }

    @AfterEach
    void resetTime() {
        TimeController.reset();
    }

    @Test
    void wandUseSendsTheFirstLivingEntityOnTheRayFarDown() {
        // The near mob at z 4 lies between the player and the far mob at z 8, so aiming at the far
        // one puts both on the ray.
        class_1308 near = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 4);
        class_1308 far = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 8);
        hold(player(), ModItems.CHRISTOPHER_SINCERE_PRIDE_WAND);
        aim(player(), far);
        assertEquals(class_1269.field_5812, use());
        // Only the first living entity is moved, and only down: 65 - 9,999,999 = -9,999,934. Its z
        // stays 4.5 and the far mob remains at 65.
        assertEquals(65 - 9_999_999.0, near.method_23318());
        assertEquals(4.5, near.method_23321());
        assertEquals(65.0, far.method_23318());

        class_3222 bob = game.joinPlayer("Bob");
        // Players are valid targets too; the second player is placed at z -30.5 and aimed at
        // directly.
        bob.method_5814(0.5, 65, -30.5);
        aim(player(), bob);
        assertEquals(class_1269.field_5812, use());
        assertEquals(65 - 9_999_999.0, bob.method_23318());
    }

    @Test
    void wandHitSendsTheTargetFarDownAndOtherItemsHitNormally() {
        class_1308 mob = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 2);
        hold(player(), ModItems.XENOGEM);
        player().field_13987.attack(mob);
        // An ordinary item leaves the mob at its height and only deals damage, bringing health
        // below 30.
        assertEquals(65.0, mob.method_23318());
        assertTrue(mob.method_6032() < 30.0F);

        hold(player(), ModItems.CHRISTOPHER_SINCERE_PRIDE_WAND);
        player().field_13987.attack(mob);
        // Unlike use, which subtracts from the current y, a hit sets an absolute position: y
        // becomes exactly -9,999,999, and x and z are replaced as well.
        assertEquals(new class_243(100.5, -9_999_999.0, -20.5), mob.method_19538());
        class_3222 bob = game.joinPlayer("Bob");
        player().field_13987.attack(bob);
        assertEquals(-9_999_999.0, bob.method_23318());
    }

    @Test
    void kingbreakerStopsAMobsAiAndZeroesTheAttributesATargetHas() {
        class_1308 mob = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 6);
        hold(player(), ModItems.PENDULUM_KINGBREAKER);
        aim(player(), mob);
        assertEquals(class_1269.field_5812, use());
        // The mob's method_5987 flag must be set, matching the stopped AI named by the test.
        assertTrue(mob.method_5987());
        for (var attribute : List.of(class_5134.field_23724, class_5134.field_23717, class_5134.field_23719, class_5134.field_23721)) {
            // Each attribute must read exactly 0.0; attribute.toString() is the failure message,
            // naming the one that differs.
            assertEquals(0.0, mob.method_5996(attribute).method_6194(), attribute.toString());
        }

        // A player has no follow range: the use still completes and zeroes what the player has.
        class_3222 bob = game.joinPlayer("Bob");
        bob.method_5814(0.5, 65, -5.5);
        assertEquals(null, bob.method_5996(class_5134.field_23717));
        aim(player(), bob);
        assertEquals(class_1269.field_5812, use());
        // Only the two attributes the player does have are checked, through method_45325.
        assertEquals(0.0, bob.method_45325(class_5134.field_23719));
        assertEquals(0.0, bob.method_45325(class_5134.field_23721));
    }

    private class_2561 lastMessage() {
        // The connection records every message sent to the player; the newest is the last element,
        // and an empty list would throw here.
        List<class_2561> messages = player().field_13987.messages;
        return messages.get(messages.size() - 1);
    }

    @Test
    void clockhandPrismCyclesTimeForMobsButNotForPlayers() {
        class_1308 mob = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 20);
        hold(player(), ModItems.CLOCKHAND_PRISM);
        String[] modes = {"slow", "fast", "stop", "normal"};
        // How many ticks the mob ages over 8 game ticks in each mode: slow 2, fast 16, stop 0,
        // normal 8. The player ages 8 in every mode.
        int[] mobTicks = {2, 16, 0, 8};
        // Each use steps the mode in the order slow, fast, stop, normal, and sends that mode's
        // translatable message.
        for (int i = 0; i < 4; i++) {
            assertEquals(class_1269.field_5812, use());
            assertEquals(TimeController.TimeMode.valueOf(modes[i].toUpperCase()), TimeController.getMode());
            assertEquals(class_2561.method_43471("item.miveto.clockhand_prism." + modes[i]), lastMessage());
            int mobAge = mob.field_6012;
            int playerAge = player().field_6012;
            game.tick(8);
            assertEquals(mobTicks[i], mob.field_6012 - mobAge, modes[i]);
            assertEquals(8, player().field_6012 - playerAge, modes[i]);
        }

        // After the loop the mode is normal again, so two uses step to slow and then fast.
        use();
        use();
        assertEquals(TimeController.TimeMode.FAST, TimeController.getMode());
        // A use while sneaking returns to normal from any mode and sends the reset message instead
        // of a mode message.
        player().setSneaking(true);
        use();
        assertEquals(TimeController.TimeMode.NORMAL, TimeController.getMode());
        assertEquals(class_2561.method_43471("item.miveto.clockhand_prism.reset"), lastMessage());
    }

    @Test
    void rabbitNemesisRespawnsThePlayerItIsUsedOn() {
        class_3222 bob = game.joinPlayer("Bob");
        // A target at z 150.5 is in reach; the same setup at z 210.5 in the next test fails.
        bob.method_5814(0.5, 65, 150.5);
        hold(player(), ModItems.RABBIT_NEMESIS);
        aim(player(), bob);
        assertEquals(class_1269.field_5812, use());
        // The respawn takes effect on the following tick, so the player list is read only
        // afterwards.
        game.tick();
        // Looking up the same UUID must yield a new object. The old player is removed, the new one
        // is live, and its field_13987.field_14140 is the new player itself.
        class_3222 respawned = game.server.method_3760().method_14602(bob.method_5667());
        assertNotSame(bob, respawned);
        assertTrue(bob.method_31481());
        assertFalse(respawned.method_31481());
        assertSame(respawned, respawned.field_13987.field_14140);
    }

    @Test
    void rabbitNemesisFailsOnAMobAndOutOfRange() {
        class_1308 mob = spawnFromEgg(ModItems.XENLING_SPAWN_EGG, 0, 5);
        hold(player(), ModItems.RABBIT_NEMESIS);
        aim(player(), mob);
        // Using it on a mob returns class_1269.field_5814, the same result as when the target is
        // out of range.
        assertEquals(class_1269.field_5814, use());
        // The mob is removed before the second check, so the second use is tested against the
        // player alone.
        mob.method_31472();

        class_3222 bob = game.joinPlayer("Bob");
        bob.method_5814(0.5, 65, 210.5);
        aim(player(), bob);
        assertEquals(class_1269.field_5814, use());
        game.tick();
        // After a tick the same player object is still listed, so no respawn happened.
        assertSame(bob, game.server.method_3760().method_14602(bob.method_5667()));
    }

    @Test
    void omnipotentAppleHealsTenToTheTwentiethAndIsUsedUpOutsideCreative() {
        class_3222 p = player();
        wearFullSet(p);
        game.tick();
        // Health is held as a BigInteger by MivetoPlayerHealthManager; it is set to 1 after the
        // armour is worn and one tick has passed.
        MivetoPlayerHealthManager.setHealth(p, BigInteger.ONE);
        p.method_5673(class_1304.field_6173, new class_1799(ModItems.OMNIPOTENT_APPLE, 2));
        // heal is 10^20, i.e. 100,000,000,000,000,000,000.
        BigInteger heal = BigInteger.TEN.pow(20);

        // Eating only starts here: the use returns class_1269.field_21466 and health stays 1 for
        // the next 9 ticks.
        assertEquals(class_1269.field_21466, use());
        game.tick(9);
        assertEquals(BigInteger.ONE, MivetoPlayerHealthManager.getHealth(p));
        game.tick();
        // On the 10th tick the apple finishes: health becomes 10^20 + 1 and the stack of 2 drops
        // to 1.
        assertEquals(heal.add(BigInteger.ONE), MivetoPlayerHealthManager.getHealth(p));
        assertEquals(1, p.method_6047().method_7947());

        // After method_7336 switches the game mode, eating again must not use the apple up.
        p.method_7336(class_1934.field_9220);
        use();
        // Ten more ticks finish the second apple, so health is at least 1 + 2 × 10^20, above
        // heal.shiftLeft(1) = 2 × 10^20.
        game.tick(10);
        // The armour's own regeneration may add to it meanwhile.
        assertTrue(MivetoPlayerHealthManager.getHealth(p).compareTo(heal.shiftLeft(1)) > 0);
        assertEquals(1, p.method_6047().method_7947());
    }
}
