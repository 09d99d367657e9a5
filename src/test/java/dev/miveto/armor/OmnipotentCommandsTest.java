/*
 * Checks the command side of the Omnipotent set: kick, ban and ban-ip aimed at a wearer fail with
 * result 0, while players without the set are treated normally. It also checks that the tick
 * command is not registered and that each config switch turns off only its own protection. Any
 * test may rewrite miveto.json, so the file is saved before each test, put back after it, and
 * reloaded into MivetoConfig.
 */
package dev.miveto.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.miveto.config.MivetoConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OmnipotentCommandsTest extends ArmorTest {
    /**
     * The same path that MivetoConfig writes to.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("miveto.json");
    private byte[] savedConfig;

    // The config file is shared by every test in this JVM: keep it as found.
    @BeforeEach
    void keepConfig() throws IOException {
        savedConfig = Files.exists(CONFIG) ? Files.readAllBytes(CONFIG) : null;
    }

    @AfterEach
    void restoreConfig() throws IOException {
        if (savedConfig == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.write(CONFIG, savedConfig);
        }
        // The reload is needed because MivetoConfig holds the values in memory. When the file was
        // deleted, this load recreates it with the defaults.
        MivetoConfig.load();
    }

    @Test
    void kickAndBansOfTheWearerAreRefused() {
        wearFullSet(player());
        game.tick();
        var kick = run("kick Player");
        assertEquals(0, kick.result());
        assertEquals("This player is protected by Omnipotent Armor.", kick.errors().get(0));
        assertEquals(0, run("ban Player").result());
        assertEquals(0, run("ban-ip Player").result());
        // ban-ip is tried both by player name and by the address 127.0.0.1.
        assertEquals(0, run("ban-ip 127.0.0.1").result());
        game.tick();
        assertTrue(player().field_13987.isConnected());
        assertFalse(game.server.method_3760().isBanned(player().method_5667()));
        assertFalse(game.server.method_3760().isIpBanned("127.0.0.1"));
    }

    @Test
    void playersWithoutTheSetCanBeKickedAndBanned() {
        class_3222 other = game.joinPlayer("Other", "10.0.0.9");
        assertEquals(1, run("kick Other").result());
        assertFalse(other.field_13987.isConnected());
        // Joins again, since the kick disconnected the player.
        game.joinPlayer("Other", "10.0.0.9");
        assertEquals(1, run("ban Other").result());
        run("ban-ip 10.0.0.9");
        assertTrue(game.server.method_3760().isBanned(other.method_5667()));
        assertTrue(game.server.method_3760().isIpBanned("10.0.0.9"));
    }

    @Test
    void tickCommandIsGone() {
        var result = run("tick query");
        assertEquals(0, result.result());
        assertTrue(result.errors().get(0).startsWith("Unknown command"), result.errors().toString());
    }

    @Test
    void banSwitchesTurnTheBanProtectionsOffSeparately() throws IOException {
        class_3222 player = player();
        wearFullSet(player);
        game.tick();
        Files.writeString(CONFIG, "{\"banProtection\": false}");
        MivetoConfig.load();
        // The missing ipBanProtection key keeps its default true, so the ip ban is still refused
        // while the name ban goes through and disconnects the player.
        assertEquals(0, run("ban-ip 127.0.0.1").result());
        assertEquals(1, run("ban Player").result());
        assertTrue(game.server.method_3760().isBanned(player.method_5667()));
        assertFalse(player.field_13987.isConnected());
    }

    @Test
    void ipBanGoesThroughWithItsSwitchOff() throws IOException {
        wearFullSet(player());
        game.tick();
        Files.writeString(CONFIG, "{\"ipBanProtection\": false}");
        MivetoConfig.load();
        // The mirror case: with only ipBanProtection off, the name ban is still refused.
        assertEquals(0, run("ban Player").result());
        run("ban-ip 127.0.0.1");
        assertTrue(game.server.method_3760().isIpBanned("127.0.0.1"));
    }

    @Test
    void missingConfigIsCreatedWithTheSwitchesOn() throws IOException {
        Files.writeString(CONFIG, "{\"banProtection\": false, \"ipBanProtection\": false, \"guiProtection\": false}");
        MivetoConfig.load();
        // Deleting after a load of all-false values shows that load resets to the defaults before
        // it writes the missing file, rather than saving what it last read.
        Files.delete(CONFIG);
        MivetoConfig.load();
        JsonObject written = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        for (String key : new String[] {"banProtection", "ipBanProtection", "guiProtection"}) {
            assertTrue(written.get(key).getAsBoolean(), key);
        }
        assertTrue(MivetoConfig.isBanProtectionEnabled() && MivetoConfig.isIpBanProtectionEnabled()
                && MivetoConfig.isGUIProtectionEnabled());
    }
}
