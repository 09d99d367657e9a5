/*
 * Checks the suggslogic commands. addsuggslogic adds experience to the sender or to a named
 * player, with range, target and permission checks refusing bad calls before the handler runs.
 * suggsreset clears progression but not quests, and suggsbook gives the book or drops it when the
 * inventory is full. Progression grows by 100 experience per level from 0 and stops at level 1000.
 * Results are read on the server through ProgressionManager and on the owner's client through the
 * synced attachment. books() counts books across every slot and is also used by QuestTest.
 */
package dev.miveto.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.registry.ModItems;
import dev.miveto.system.ModAttachments;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.ProgressionManager;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class SuggslogicCommandsTest extends GameTest {
    static int books(class_3222 player) {
        class_1661 inventory = player.method_31548();
        int count = 0;
        // Walks all method_5439 slots and sums stack sizes, so two books in one stack count as 2.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_31574(ModItems.SUGGSLOGIC_BOOK)) {
                count += inventory.method_5438(slot).method_7947();
            }
        }
        return count;
    }

    @Test
    void addSuggslogicRaisesTheSendersLevel() {
        // 250 experience is level 2 with 50 left over.
        assertEquals(1, run("addsuggslogic 250").result());
        assertEquals(new PlayerProgression(2, 0, 50, 0), ProgressionManager.get(player()));
        // The synced attachment reaches the owner's client through its stream codec.
        assertEquals(new PlayerProgression(2, 0, 50, 0), game.clientPlayer().getAttached(ModAttachments.PLAYER_PROGRESSION));
        run("addsuggslogic 60");
        // 310 in total: the next 60 lift the 50 to level 3 with 10 left over.
        assertEquals(new PlayerProgression(3, 0, 10, 0), ProgressionManager.get(player()));
    }

    @Test
    void addSuggslogicWithAPlayerGivesOnlyToThatPlayer() {
        class_3222 alex = game.joinPlayer("Alex");
        assertEquals(1, run("addsuggslogic 150 Alex").result());
        // 150 experience on the named player is level 1 with 50 left over.
        assertEquals(new PlayerProgression(1, 0, 50, 0), ProgressionManager.get(alex));
        // Only the owner's client is sent a player's progression.
        assertNull(game.clientPlayer().getAttached(ModAttachments.PLAYER_PROGRESSION));
        // The sender gets nothing, and its own client copy stays empty.
        assertNull(player().getAttached(ModAttachments.PLAYER_PROGRESSION));
    }

    @Test
    void amountsOutsideTheRangeAndLowPermissionAreRefusedBeforeTheHandler() {
        var zero = run("addsuggslogic 0");
        assertEquals(0, zero.result());
        // The error comes from the integer argument's lower bound of 1, so the handler never runs
        // and the result is 0.
        assertTrue(zero.errors().get(0).startsWith("Integer must not be less than 1"), zero.errors().toString());
        // Amounts above 100000, negative amounts and an unknown player are all refused with result
        // 0.
        for (String command : List.of("addsuggslogic 100001", "addsuggslogic -5", "addsuggslogic 10 Nobody")) {
            assertEquals(0, run(command).result(), command);
        }
        // No refused command creates the progression attachment.
        assertNull(player().getAttached(ModAttachments.PLAYER_PROGRESSION));
        class_3222 alex = game.joinPlayer("Alex");
        // The second joined player lacks the permission for addsuggslogic and suggsreset.
        assertEquals(0, game.runCommand(alex, "addsuggslogic 10").result());
        assertEquals(0, game.runCommand(alex, "suggsreset").result());
        assertNull(alex.getAttached(ModAttachments.PLAYER_PROGRESSION));
        // The book needs no permission.
        assertEquals(1, game.runCommand(alex, "suggsbook").result());
        // 2 books: the one from the first join plus the one from the command.
        assertEquals(2, books(alex));
    }

    @Test
    void progressionStopsAtTheLevelCap() {
        run("addsuggslogic 99950");
        // 99,950 experience is level 999 with 50 left over.
        assertEquals(new PlayerProgression(999, 0, 50, 0), ProgressionManager.get(player()));
        run("addsuggslogic 100000");
        // Another 100,000 would pass 1000 levels, but the level stops at 1000 and the leftover
        // becomes 0.
        assertEquals(new PlayerProgression(1000, 0, 0, 0), ProgressionManager.get(player()));
        run("addsuggslogic 500");
        // At the cap, further experience changes nothing.
        assertEquals(new PlayerProgression(1000, 0, 0, 0), ProgressionManager.get(player()));
    }

    @Test
    void suggsResetReplacesProgressionButKeepsQuests() {
        QuestManager.completeQuest(player(), ModQuests.ENTER_NETHER);
        run("addsuggslogic 120");
        assertEquals(1, run("suggsreset").result());
        // new PlayerProgression() is the starting value, and the client copy is reset to it too.
        assertEquals(new PlayerProgression(), ProgressionManager.get(player()));
        assertEquals(new PlayerProgression(), game.clientPlayer().getAttached(ModAttachments.PLAYER_PROGRESSION));
        // Completed quests are kept in PLAYER_QUESTS, so they survive the reset.
        assertTrue(player().getAttached(ModAttachments.PLAYER_QUESTS).hasCompleted("enter_nether"));
    }

    @Test
    void suggsBookGivesTheBook() {
        assertEquals(1, books(player()));
        assertEquals(1, run("suggsbook").result());
        assertEquals(2, books(player()));
    }

    @Test
    void suggsBookDropsTheBookWithAFullInventory() {
        class_3222 player = player();
        // Slots 0 to 35 are each filled with 64 items, so the book cannot be added.
        for (int slot = 0; slot < 36; slot++) {
            player.method_31548().method_5447(slot, new class_1799(class_1802.field_8620, 64));
        }
        assertEquals(1, run("suggsbook").result());
        assertEquals(0, books(player));
        // Searches every entity in the world for item entities carrying a book; exactly one must
        // exist.
        List<class_1542> dropped = StreamSupport.stream(player.method_51469().method_27909().spliterator(), false)
                .filter(entity -> entity instanceof class_1542 item && item.method_6983().method_31574(ModItems.SUGGSLOGIC_BOOK))
                .map(entity -> (class_1542) entity).toList();
        assertEquals(1, dropped.size());
        // The dropped book must be near the player: its method_5858 to the player is below 4.0.
        assertTrue(dropped.get(0).method_5858(player) < 4.0);
    }
}
