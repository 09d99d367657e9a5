/*
 * Shared setup and probes for the ban tests. writeList and listFile write and read the list file,
 * spawn adds an entity relative to the player, and inWorld and linked report whether an entity can
 * still be reached. writeList and restoreBanList always end with load, so the in-memory list
 * agrees with the file before the next step.
 */
package dev.miveto.ban;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.mixin.EntitySectionAccessor;
import dev.miveto.mixin.PersistentEntitySectionManagerAccessor;
import dev.miveto.mixin.ServerLevelAccessor;
import dev.miveto.registry.ModItems;

import java.nio.file.Files;
import java.util.stream.StreamSupport;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4076;
import net.minecraft.class_5572;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * The ban list file lives in config/ of the JVM's working directory, shared by every test: each test
 * starts from an empty list and puts the file and the list back as they were afterwards.
 */
abstract class BanTestBase extends GameTest {
    /**
     * Holds the file's bytes as found before the test, or null if there was no file; null makes
     * restoreBanList delete the file rather than rewrite it.
     */
    private byte[] savedList;

    @BeforeEach
    void emptyBanList() throws Exception {
        savedList = Files.exists(BannedEntities.getConfigFile()) ? Files.readAllBytes(BannedEntities.getConfigFile()) : null;
        writeList("[]");
    }

    @AfterEach
    void restoreBanList() throws Exception {
        if (savedList == null) {
            Files.deleteIfExists(BannedEntities.getConfigFile());
        } else {
            Files.write(BannedEntities.getConfigFile(), savedList);
        }
        // load runs after either branch, so the list matches what the file now holds or what load
        // makes of a missing file.
        BannedEntities.load();
    }

    static void writeList(String json) throws Exception {
        Files.writeString(BannedEntities.getConfigFile(), json);
        BannedEntities.load();
    }

    static String listFile() throws Exception {
        // Every whitespace character is stripped, so pretty-printed output such as [ "a", "b" ]
        // compares equal to ["a","b"].
        return Files.readString(BannedEntities.getConfigFile()).replaceAll("\\s", "");
    }

    class_3218 world() {
        return player().method_51469();
    }

    // A new entity of the type at the player's position plus the offset, added as the game spawns one.
    <T extends class_1297> T spawn(class_1299<T> type, double dx, double dy, double dz) {
        T entity = type.method_5883(world(), class_3730.field_16459);
        entity.method_5814(player().method_23317() + dx, player().method_23318() + dy, player().method_23321() + dz);
        // Fails at once if the world refuses the entity, so later assertions never run on an
        // entity that was never added.
        assertTrue(world().method_8649(entity), "spawn " + type);
        return entity;
    }

    // Puts the sword in the main hand; a tick brings the client in step, as the game does.
    void holdBanSword() {
        hold(player(), ModItems.BAN_SWORD);
        game.tick();
    }

    boolean inWorld(class_1297 entity) {
        // Compares by identity, not equals, against every entity that method_27909 yields.
        return StreamSupport.stream(world().method_27909().spliterator(), false).anyMatch(e -> e == entity);
    }

    // Whether any of the world's entity structures (known UUIDs, visible index, its section) still holds the entity.
    boolean linked(class_1297 entity) {
        var manager = (PersistentEntitySectionManagerAccessor) ((ServerLevelAccessor) world()).getEntityManager();
        // The section may be null. The null test in the last clause comes first, so the cast and
        // contains never run on a missing section.
        class_5572<class_1297> section = manager.getSectionStorage().method_31785(sectionKey(entity));
        return manager.getKnownUuids().contains(entity.method_5667())
                || manager.getVisibleEntityStorage().get(entity.method_5667()) != null
                || section != null && ((EntitySectionAccessor) section).getStorage().contains(entity);
    }

    static long sectionKey(class_1297 entity) {
        // The key comes from the entity's current block position, so an entity that has moved is
        // looked up in the section it now stands in.
        return class_4076.method_18682(entity.method_24515()).method_18694();
    }
}
