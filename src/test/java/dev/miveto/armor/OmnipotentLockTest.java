/*
 * Checks the inventory and teleport locks that come with the full set. It covers when the
 * inventory lock turns on, which slot changes it refuses, and that the lock command needs the
 * whole set. It also covers which teleports and moves are refused until the teleport lock is
 * lifted.
 */
package dev.miveto.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.player.OmnipotentPlayerData;
import dev.miveto.registry.ModItems;
import dev.miveto.util.OmnipotentArmorUtil;
import dev.miveto.world.EternalVoidManager;
import dev.miveto.world.ModDimensions;

import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

class OmnipotentLockTest extends ArmorTest {
    @Test
    void lockTurnsOnWhenTheSetIsFirstWornAndAMissingPieceComesBack() {
        class_3222 player = player();
        wearFullSet(player);
        // Equipping alone does not lock; the lock is set on the next tick.
        assertFalse(OmnipotentPlayerData.isInventoryLocked(player));
        game.tick();
        assertTrue(OmnipotentPlayerData.isInventoryLocked(player));
        // The worn helmet is used up in place (no slot write), leaving the slot empty.
        player.method_6118(class_1304.field_6169).method_7934(1);
        assertFalse(wearsHelmet(player));
        game.tick();
        // The tick after the piece vanished puts a helmet back in the slot.
        assertTrue(wearsHelmet(player));
    }

    @Test
    void removingReplacingOrClearingThePiecesIsRefused() {
        class_3222 player = player();
        wearFullSet(player);
        class_1661 inventory = player.method_31548();
        // A sword goes into hotbar slot 0 before the lock turns on, to show that locked slots
        // reach beyond the armour.
        inventory.method_5447(0, new class_1799(ModItems.OMNIPOTENT_SWORD));
        game.tick();
        player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8477));
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        inventory.method_5447(37, class_1799.field_8037);
        // Each refused removal hands back an empty stack, whether it asks for a count or a whole
        // slot.
        assertTrue(inventory.method_5434(36, 1).method_7960());
        assertTrue(inventory.method_5441(39).method_7960());
        assertTrue(inventory.method_5434(0, 1).method_7960());
        // A predicate clear with -1 as the count limit, then a full clear; neither may touch the
        // locked pieces or the sword.
        inventory.method_29280(stack -> true, -1, null);
        inventory.method_5448();
        assertFalse(player.method_63623(new class_1799(class_1802.field_8477), class_1304.field_6169));
        assertTrue(OmnipotentArmorUtil.hasFullOmnipotentArmor(player));
        assertTrue(inventory.method_5438(0).method_31574(ModItems.OMNIPOTENT_SWORD));
        // Health staying at FULL shows the set never counted as taken off.
        assertEquals(FULL, health(player));
    }

    @Test
    void inventoryLockCommandWorksOnlyWithTheFullSet() {
        // Without any armour, the lock command fails and the lock stays off.
        assertEquals(0, run("omnipotentarmor inventory lock").result());
        assertFalse(OmnipotentPlayerData.isInventoryLocked(player()));

        wearThenTakeHelmetOff();
        assertFalse(OmnipotentPlayerData.isInventoryLocked(player()));
        assertEquals(0, run("omnipotentarmor inventory lock").result());
        assertFalse(OmnipotentPlayerData.isInventoryLocked(player()));

        // Using the helmet completes the set again without a tick, and the command then succeeds.
        hold(player(), ModItems.OMNIPOTENT_HELMET);
        player().field_13987.useItem(class_1268.field_5808);
        assertEquals(1, run("omnipotentarmor inventory lock").result());
        assertTrue(OmnipotentPlayerData.isInventoryLocked(player()));
    }

    @Test
    void teleportsAreRefusedUntilUnlocked() {
        wearFullSet(player());
        game.tick();
        run("artgallery");
        // The player is still in the starting world, so the artgallery command did not move them.
        assertEquals(class_1937.field_25179, world());

        assertEquals(1, run("omnipotentarmor teleport unlock").result());
        run("artgallery");
        assertEquals(ModDimensions.ART_GALLERY, world());

        assertEquals(1, run("omnipotentarmor teleport lock").result());
        // The mod's own forced teleports still go through.
        assertTrue(EternalVoidManager.sendPlayer(player()));
        assertEquals(ModDimensions.ETERNAL_VOID, world());
        run("artgallery");
        assertEquals(ModDimensions.ETERNAL_VOID, world());
    }

    @Test
    void sameWorldMovesAreRefusedWhileLockedAndNonFiniteOnesAlways() {
        class_3222 player = player();
        double y = player.method_23318();
        // A NaN target is refused even before the set is worn.
        player.method_5859(0.5, Double.NaN, 0.5);
        assertEquals(y, player.method_23318());
        wearFullSet(player);
        game.tick();
        player.method_5859(0.5, y + 10, 0.5);
        player.method_45166(0, 10, 0);
        // While locked, all three move calls leave y unchanged, and the third reports the refusal
        // by returning false.
        assertFalse(player.method_48105(player.method_51469(), 0.5, y + 10, 0.5, Set.of(), 0, 0, false));
        assertEquals(y, player.method_23318());

        run("omnipotentarmor teleport unlock");
        // After unlocking, the relative move of 10 goes through.
        player.method_45166(0, 10, 0);
        assertEquals(y + 10, player.method_23318());
    }

    private class_5321<class_1937> world() {
        return player().method_51469().method_27983();
    }
}
