package dev.miveto.armor;

import dev.miveto.GameTest;
import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;

import java.math.BigInteger;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** Puts the Omnipotent set on as a player does: each piece held in the main hand and used. */
abstract class ArmorTest extends GameTest {
    static final BigInteger FULL = new BigInteger("500000000000000000000");
    static final BigInteger TWENTY = BigInteger.valueOf(20);

    static void wear(class_3222 player) {
        for (class_1792 piece : new class_1792[] {ModItems.OMNIPOTENT_HELMET, ModItems.OMNIPOTENT_CHESTPLATE,
                ModItems.OMNIPOTENT_LEGGINGS, ModItems.OMNIPOTENT_BOOTS}) {
            hold(player, piece);
            player.field_13987.useItem(class_1268.field_5808);
        }
    }

    static void hold(class_3222 player, class_1792 item) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
    }

    static BigInteger health(class_3222 player) {
        return MivetoPlayerHealthManager.getHealth(player);
    }

    static boolean wearsHelmet(class_3222 player) {
        return player.method_6118(class_1304.field_6169).method_31574(ModItems.OMNIPOTENT_HELMET);
    }

    /** Wears the set for a tick (the lock turns on), then unlocks and takes the helmet off. */
    void wearThenTakeHelmetOff() {
        wear(player());
        game.tick();
        run("omnipotentarmor inventory unlock");
        player().method_31548().method_5441(39);
        game.tick();
    }
}
