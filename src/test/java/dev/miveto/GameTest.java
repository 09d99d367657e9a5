package dev.miveto;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the game as the README's start does (loader, entry points, server, one joined player and
 * the client) in a fresh run directory for each test, and stops it afterwards.
 */
public abstract class GameTest {
    @TempDir
    protected Path runDir;
    protected Main game;

    @BeforeEach
    void startGame() {
        game = Main.launch(runDir);
    }

    @AfterEach
    void stopGame() {
        game.stop();
    }

    protected class_3222 player() {
        return game.player();
    }

    protected Main.CommandResult run(String command) {
        return game.runCommand(command);
    }
}
