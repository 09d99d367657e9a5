/*
 * Base class for the sword, shield and forced-death tests. It puts the sword in the main player's
 * hand, spawns Xenlings along the x axis and counts dropped items, and it clears the shield
 * counters of every player on the server after each test.
 */
package dev.miveto.sword;

import dev.miveto.GameTest;
import dev.miveto.entity.XenlingEntity;
import dev.miveto.item.OmnipotentShieldManager;
import dev.miveto.registry.ModEntities;
import dev.miveto.registry.ModItems;

import net.minecraft.class_1792;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;

/** Helpers shared by the sword, shield and forced-death tests. */
abstract class SwordGameTest extends GameTest {
    // The shield's hit and stun counters are static, keyed by the player's UUID (the same for a name in every test).
    @AfterEach
    void forgetShieldHits() {
        // Runs over every player the server lists, not only the main one, so joined players are
        // cleared as well.
        game.server.method_3760().method_14571().forEach(OmnipotentShieldManager::reset);
    }

    /** The local player holding the sword. */
    class_3222 swordsman() {
        hold(player(), ModItems.OMNIPOTENT_SWORD);
        // The sword replaces whatever the player held, and the same player object is returned.
        return player();
    }

    XenlingEntity spawnXenling(double dx) {
        class_3222 p = player();
        XenlingEntity xenling = new XenlingEntity(ModEntities.XENLING, p.method_51469());
        // Same y and z as the player, with x moved by dx. The mob is then added to the player's
        // world.
        xenling.method_5814(p.method_23317() + dx, p.method_23318(), p.method_23321());
        p.method_51469().method_8649(xenling);
        return xenling;
    }

    /** How many of the item lie dropped in the player's world. */
    long dropped(class_1792 item) {
        // Counts matching stacks from drops() rather than summing their sizes.
        return drops().stream().filter(stack -> stack.method_31574(item)).count();
    }
}
