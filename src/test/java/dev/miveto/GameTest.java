/*
 * Base for in-game tests: JUnit gives each test a fresh temporary run directory, the game is
 * launched there before the test and stopped after it. The helpers drive the joined player through
 * network-handler calls such as useItem and useItemOn, and read results back from the player's
 * world.
 */
package dev.miveto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.miveto.registry.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the game as the README's start does (loader, entry points, server, one joined player and
 * the client) in a fresh run directory for each test, and stops it afterwards.
 */
public abstract class GameTest {
    /**
     * Each test gets its own directory, which JUnit deletes afterwards.
     */
    @TempDir
    protected Path runDir;
    protected Main game;

    @BeforeEach
    void startGame() {
        game = Main.launch(runDir);
    }

    @AfterEach
    void stopGame() {
        // Runs even when the test fails, so the next test starts with no game left running.
        game.stop();
    }

    protected class_3222 player() {
        return game.player();
    }

    protected Main.CommandResult run(String command) {
        return game.runCommand(command);
    }

    protected static void hold(class_1309 entity, class_1792 item) {
        // Replaces the main-hand stack outright with a new single-item stack.
        entity.method_5673(class_1304.field_6173, new class_1799(item));
    }

    /** Puts the Omnipotent set on as a player does: each piece held in the main hand and used. */
    protected static void wearFullSet(class_3222 player) {
        for (class_1792 piece : new class_1792[] {ModItems.OMNIPOTENT_HELMET, ModItems.OMNIPOTENT_CHESTPLATE,
                ModItems.OMNIPOTENT_LEGGINGS, ModItems.OMNIPOTENT_BOOTS}) {
            hold(player, piece);
            // Each piece is put in the main hand and used before the next one replaces it, so all
            // four are equipped through the normal use path.
            player.field_13987.useItem(class_1268.field_5808);
        }
    }

    /** Uses the spawn egg on the grass block at (x, 64, z), as a right click on its top; returns the mob standing there. */
    protected class_1308 spawnFromEgg(class_1792 egg, int x, int z) {
        hold(player(), egg);
        class_2338 ground = new class_2338(x, 64, z);
        // The click hits the centre of the block's top face at y 65. The assertion fails the test
        // if the use is not answered with field_21466.
        assertEquals(class_1269.field_21466, player().field_13987.useItemOn(class_1268.field_5808, new class_3965(new class_243(x + 0.5, 65, z + 0.5), ground)));
        // Searches the one-block space just above the ground, and get(0) throws if nothing spawned
        // there.
        return player().method_51469().method_8390(class_1308.class, new class_238(x, 65, z, x + 1, 66, z + 1), e -> true).get(0);
    }

    /** The stacks of the item entities lying in the player's world. */
    protected List<class_1799> drops() {
        List<class_1799> drops = new ArrayList<>();
        for (class_1297 entity : player().method_51469().method_27909()) {
            // Removed item entities are skipped, so only stacks still in the world are listed.
            if (entity instanceof class_1542 item && !item.method_31481()) {
                drops.add(item.method_6983());
            }
        }
        return drops;
    }
}
