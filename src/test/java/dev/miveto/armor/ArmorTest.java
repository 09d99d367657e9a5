/*
 * Shared health constants and helpers for the armour tests. health reads the server-side
 * BigInteger value; FULL, 5*10^20, is the health the full set gives, and TWENTY is the health
 * without it.
 */
package dev.miveto.armor;

import dev.miveto.GameTest;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;

import net.minecraft.class_1304;
import net.minecraft.class_3222;

/** The armour tests' health values and a piece taken off as the unlock command allows. */
abstract class ArmorTest extends GameTest {
    static final BigInteger FULL = new BigInteger("500000000000000000000");
    static final BigInteger TWENTY = BigInteger.valueOf(20);

    static BigInteger health(class_3222 player) {
        return MivetoPlayerHealthManager.getHealth(player);
    }

    static boolean wearsHelmet(class_3222 player) {
        return player.method_6118(class_1304.field_6169).method_31574(ModItems.OMNIPOTENT_HELMET);
    }

    /** Wears the set for a tick (the lock turns on), then unlocks and takes the helmet off. */
    void wearThenTakeHelmetOff() {
        wearFullSet(player());
        game.tick();
        run("omnipotentarmor inventory unlock");
        // Slot 39 is the head slot of the player inventory, and the unlock before it lets the
        // removal through.
        player().method_31548().method_5441(39);
        game.tick();
    }
}
