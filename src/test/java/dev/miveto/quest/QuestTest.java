/*
 * Checks quest completion and progression rewards. Boss kills by the player, entering the Nether
 * and the End, and taking crafted suggs each complete one quest and pay its reward once, while
 * kills by others pay nothing. Quest states live in the PLAYER_QUESTS attachment and progression
 * in ProgressionManager. Both reach the owner's client and survive restart and death, as does
 * PLAYER_BOOK_DATA, which limits the book to the first join. The helpers spawn mobs beside the
 * player, kill them with one punch, teleport between dimensions and imitate taking from a crafting
 * result slot.
 */
package dev.miveto.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.registry.ModItems;
import dev.miveto.system.ModAttachments;
import dev.miveto.system.player.PlayerBookData;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.PlayerQuests;
import dev.miveto.system.player.ProgressionManager;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_8566;

import org.junit.jupiter.api.Test;

class QuestTest extends GameTest {
    /**
     * A four-slot container that also implements class_8566, so it can serve as the grid the
     * result slot takes ingredients from.
     */
    static class Grid extends class_1277 implements class_8566 {
        Grid() {
            super(4);
        }
    }

    private class_1309 spawn(class_1299<?> type) {
        class_3222 player = player();
        // Creates the mob in the player's world with class_3730.field_52444, then places it 2
        // blocks along x from the player before adding it.
        class_1309 mob = (class_1309) type.method_5883(player.method_51469(), class_3730.field_52444);
        mob.method_5814(player.method_23317() + 2, player.method_23318(), player.method_23321());
        player.method_51469().method_8649(mob);
        return mob;
    }

    // A worn-down boss: one punch kills it.
    private void killWithPlayer(class_1299<?> type) {
        class_1309 mob = spawn(type);
        // Health 1 makes a single attack fatal, so the kill is credited to the player.
        mob.method_6033(1.0F);
        player().field_13987.attack(mob);
        assertTrue(mob.method_29504());
    }

    private QuestState state(class_3222 player, Quest quest) {
        PlayerQuests quests = player.getAttached(ModAttachments.PLAYER_QUESTS);
        // A player with no quest progress has no attachment at all; this returns null for that
        // case rather than a state.
        return quests == null ? null : quests.quests().get(quest.id());
    }

    @Test
    void eachBossKillCompletesItsOwnQuestAndPaysOnce() {
        killWithPlayer(class_1299.field_6119);
        // The map holds only the wither quest, so a kill completes no other boss quest; the reward
        // is 15 levels.
        assertEquals(Map.of("defeat_wither", QuestState.COMPLETED), player().getAttached(ModAttachments.PLAYER_QUESTS).quests());
        assertEquals(new PlayerProgression(15, 0, 0, 0), ProgressionManager.get(player()));
        killWithPlayer(class_1299.field_6119);
        // A second wither kill leaves progression unchanged, because each quest pays only once.
        assertEquals(new PlayerProgression(15, 0, 0, 0), ProgressionManager.get(player()));

        killWithPlayer(class_1299.field_6116);
        killWithPlayer(class_1299.field_38095);
        killWithPlayer(class_1299.field_6086);
        Map<String, QuestState> all = Map.of("defeat_wither", QuestState.COMPLETED, "defeat_ender_dragon", QuestState.COMPLETED,
                "defeat_warden", QuestState.COMPLETED, "defeat_elder_guardian", QuestState.COMPLETED);
        assertEquals(all, player().getAttached(ModAttachments.PLAYER_QUESTS).quests());
        // Rewards add up to 69 levels: 15 from the wither plus 54 from the other three bosses.
        assertEquals(new PlayerProgression(69, 0, 0, 0), ProgressionManager.get(player()));
        // The client's copy of the attachment must match the server's.
        assertEquals(all, game.clientPlayer().getAttached(ModAttachments.PLAYER_QUESTS).quests());
    }

    @Test
    void killsByOthersOrOfOtherMobsCompleteNothing() {
        class_1309 wither = spawn(class_1299.field_6119);
        class_3218 world = player().method_51469();
        // The wither dies from damage whose source is another spawned mob, so no player gets
        // credit.
        wither.method_64397(world, world.method_48963().method_48812(spawn(class_1299.field_38095)), 1000.0F);
        assertTrue(wither.method_29504());
        class_3222 alex = game.joinPlayer("Alex");
        alex.method_5814(player().method_23317(), player().method_23318(), player().method_23321());
        alex.method_6033(1.0F);
        // A player killing another player is not a quest kill either.
        player().field_13987.attack(alex);
        assertTrue(alex.method_29504());
        // Neither kill even creates the quest attachment.
        assertNull(player().getAttached(ModAttachments.PLAYER_QUESTS));
    }

    @Test
    void enteringTheNetherAndTheEndCompletesTheirQuestsOnce() {
        travel(class_1937.field_25180);
        game.tick(5);
        assertEquals(QuestState.COMPLETED, state(player(), ModQuests.ENTER_NETHER));
        // The Nether pays 150 experience, which is level 1 with 50 left over at 100 per level.
        assertEquals(new PlayerProgression(1, 0, 50, 0), ProgressionManager.get(player()));
        travel(class_1937.field_25181);
        game.tick(5);
        assertEquals(QuestState.COMPLETED, state(player(), ModQuests.ENTER_END));
        // The End adds 500 more: 650 in total is level 6 with 50 left over.
        assertEquals(new PlayerProgression(6, 0, 50, 0), ProgressionManager.get(player()));
    }

    private void travel(class_5321<class_1937> key) {
        class_3222 player = player();
        // Moves the player to (0.5, 80, 0.5) in the world registered under key, with zero yaw and
        // pitch.
        player.method_61275(new class_5454(game.server.method_3847(key), new class_243(0.5, 80, 0.5), class_243.field_1353,
                0.0F, 0.0F, false, false, Set.of(), class_5454.field_52245));
    }

    @Test
    void takingCraftedSuggsCompletesTheFirstStep() {
        class_3222 player = player();
        Grid grid = new Grid();
        class_1277 result = new class_1277(1);
        class_1734 slot = new class_1734(player, grid, result, 0, 0, 0);
        // With an empty grid, taking a non-suggs result completes nothing and creates no quest
        // attachment.
        take(slot, new class_1799(class_1802.field_8620));
        assertNull(player.getAttached(ModAttachments.PLAYER_QUESTS));
        grid.method_5447(0, new class_1799(class_1802.field_8620, 3));
        take(slot, new class_1799(ModItems.SUGGS));
        // Taking one suggs uses up one ingredient from the grid, leaving 2 of the 3.
        assertEquals(2, grid.method_5438(0).method_7947());
        assertEquals(QuestState.COMPLETED, state(player, ModQuests.FIRST_STEP));
        // The first step pays 15 levels, and the repeat take below pays nothing more.
        assertEquals(new PlayerProgression(15, 0, 0, 0), ProgressionManager.get(player));
        take(slot, new class_1799(ModItems.SUGGS));
        assertEquals(new PlayerProgression(15, 0, 0, 0), ProgressionManager.get(player));
    }

    // What a click on the result slot does: take the stack, then the slot's on-take.
    private void take(class_1734 slot, class_1799 crafted) {
        // The result stack is set first, because tryTakeStackRange takes from the slot's own
        // contents.
        slot.method_7673(crafted);
        // Takes between 1 and 64 items; on-take runs only when something was taken, and receives
        // the taken stack.
        slot.tryTakeStackRange(1, 64, player()).ifPresent(stack -> slot.method_7667(player(), stack));
    }

    @Test
    void theBookIsGivenOnlyOnTheFirstJoin() {
        // The first join gave exactly one book and marked PLAYER_BOOK_DATA true; that attachment
        // is not sent to the client.
        assertEquals(1, SuggslogicCommandsTest.books(player()));
        assertEquals(new PlayerBookData(true), player().getAttached(ModAttachments.PLAYER_BOOK_DATA));
        assertNull(game.clientPlayer().getAttached(ModAttachments.PLAYER_BOOK_DATA));
        // The inventory is emptied before the restart, so any book found afterwards would have to
        // be a new one.
        player().method_31548().method_5448();
        game = game.restart();
        // After the restart the saved flag prevents a second gift.
        assertEquals(0, SuggslogicCommandsTest.books(player()));
    }

    @Test
    void progressionAndQuestsPersistAndSurviveDeath() {
        killWithPlayer(class_1299.field_6119);
        run("addsuggslogic 30");
        game = game.restart();
        // 15 levels from the wither quest plus the 30 experience from the command.
        PlayerProgression expected = new PlayerProgression(15, 0, 30, 0);
        assertEquals(expected, ProgressionManager.get(player()));
        assertEquals(expected, game.clientPlayer().getAttached(ModAttachments.PLAYER_PROGRESSION));
        assertEquals(QuestState.COMPLETED, state(player(), ModQuests.DEFEAT_WITHER));
        class_3222 before = player();
        class_3218 world = before.method_51469();
        // Damage of 1000 kills the player; the client then asks to respawn, and one tick completes
        // it.
        before.method_64397(world, world.method_48963().method_48830(), 1000.0F);
        assertTrue(before.method_29504());
        game.clientPlayer().requestRespawn();
        game.tick();
        // The respawn yields a new player object, which must still carry progression, the quest
        // and the book data.
        assertFalse(player() == before);
        assertEquals(expected, ProgressionManager.get(player()));
        assertEquals(expected, game.clientPlayer().getAttached(ModAttachments.PLAYER_PROGRESSION));
        assertEquals(QuestState.COMPLETED, state(player(), ModQuests.DEFEAT_WITHER));
        assertEquals(new PlayerBookData(true), player().getAttached(ModAttachments.PLAYER_BOOK_DATA));
    }
}
