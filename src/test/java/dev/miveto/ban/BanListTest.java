/*
 * Tests how BannedEntities keeps its list in the config file. It checks what a use or a hit with
 * the ban sword writes, that the set is read back after a restart, and that a ban or unban that
 * changes nothing leaves the file alone. It also checks how load handles blank, null, duplicate,
 * unreadable and missing content. BanTestBase resets the file to [] before each test.
 */
package dev.miveto.ban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.registry.ModEntities;

import java.nio.file.Files;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_3730;

import org.junit.jupiter.api.Test;

class BanListTest extends BanTestBase {
    @Test
    void bansAreSavedSortedAndReadBackAfterARestart() throws Exception {
        spawn(ModEntities.XENLING, 0, 0, 5);
        var warden = spawn(class_1299.field_38095, 0, 0, 20);
        holdBanSword();
        player().field_13987.useItem(class_1268.field_5808);
        assertEquals("[\"miveto:xenling\"]", listFile());
        player().field_13987.attack(warden);
        assertFalse(inWorld(warden) || linked(warden));
        // The file is sorted, so warden, banned second, is written first: "minecraft" sorts before
        // "miveto".
        assertEquals("[\"minecraft:warden\",\"miveto:xenling\"]", listFile());
        game = game.restart();
        // After the restart and load, both ids must be in the set, and method_8649 must refuse a
        // new entity of either type.
        BannedEntities.load();
        assertEquals(Set.of("miveto:xenling", "minecraft:warden"), BannedEntities.getBanned());
        assertFalse(world().method_8649(ModEntities.XENLING.method_5883(world(), class_3730.field_16459)));
        assertFalse(world().method_8649(class_1299.field_38095.method_5883(world(), class_3730.field_16459)));
    }

    @Test
    void onlyARealChangeRewritesTheFile() throws Exception {
        assertTrue(BannedEntities.ban(ModEntities.XENLING));
        // The file is overwritten behind the list's back. It only stays ["edited"] if re-banning a
        // banned type and unbanning an unbanned one both return false and write nothing.
        Files.writeString(BannedEntities.getConfigFile(), "[\"edited\"]");
        assertFalse(BannedEntities.ban(ModEntities.XENLING));
        assertFalse(BannedEntities.unban(ModEntities.POISONOUS_FROG));
        assertEquals("[\"edited\"]", listFile());
        assertTrue(BannedEntities.unban(ModEntities.XENLING));
        assertEquals("[]", listFile());
        assertFalse(BannedEntities.isBanned(ModEntities.XENLING));
    }

    @Test
    void loadSkipsBlankEntriesAndReplacesTheList() throws Exception {
        BannedEntities.ban(ModEntities.POISONOUS_FROG);
        // Blank, whitespace-only, null and repeated entries collapse to one id. The frog banned
        // just before is gone, because load replaces the list instead of adding to it.
        writeList("[\"miveto:xenling\", \"\", \"  \", null, \"miveto:xenling\"]");
        assertEquals(Set.of("miveto:xenling"), BannedEntities.getBanned());
        assertTrue(BannedEntities.isBanned(ModEntities.XENLING));
        assertFalse(BannedEntities.isBanned(ModEntities.POISONOUS_FROG));
        writeList("not a list");
        assertTrue(BannedEntities.getBanned().isEmpty(), "an unreadable file leaves the list empty");
    }

    @Test
    void aMissingFileIsCreatedEmpty() throws Exception {
        BannedEntities.ban(ModEntities.XENLING);
        Files.delete(BannedEntities.getConfigFile());
        // load on a missing file writes [] and empties the list, even though xenling was banned a
        // moment before.
        BannedEntities.load();
        assertEquals("[]", listFile());
        assertTrue(BannedEntities.getBanned().isEmpty());
    }
}
