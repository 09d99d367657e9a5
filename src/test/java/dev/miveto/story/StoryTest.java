/*
 * Drives the story feature end to end in a test game. The artgallery command and portal blocks
 * move the player between the overworld and the gallery dimension. The easel opens a chain of
 * screens (canvas, then world, then thread) whose buttons send payloads, and the server applies
 * them to StoryManager's state. Helpers place blocks at the player's feet and click buttons by
 * translation key, then run a tick before anything is checked. StoryManager's state is static, so
 * resetStory rewinds every world and thread after each test.
 */
package dev.miveto.story;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.GameTest;
import dev.miveto.client.screen.StoryCanvasScreen;
import dev.miveto.client.screen.StoryThreadScreen;
import dev.miveto.client.screen.StoryWorldScreen;
import dev.miveto.network.StoryActionPayload;
import dev.miveto.network.StoryWorldActionPayload;
import dev.miveto.registry.ModBlocks;
import dev.miveto.registry.ModItems;
import dev.miveto.world.ModDimensions;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1041;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_5454;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StoryTest extends GameTest {
    @AfterEach
    void resetStory() {
        // Each world is restored, set back to chapter 0 and has all its threads locked. Without
        // this, a world destroyed in one test would still be destroyed in the next.
        for (StoryWorld world : StoryWorld.values()) {
            StoryManager.restoreWorld(world);
            StoryManager.setChapter(world, 0);
            for (StoryThread thread : StoryThread.values()) {
                StoryManager.setThreadState(world, thread, StoryThreadState.LOCKED);
            }
        }
    }

    private List<String> messages() {
        // Returns the chat text the server sent to the main player's connection, in sending order.
        // Tests pick messages by index, so get(1) is the second message.
        return player().field_13987.messages.stream().map(class_2561::getString).toList();
    }

    private static class_5321<class_1937> dim(class_3222 player) {
        // Returns the key of the world the player is in now. Tests compare it with assertSame
        // against dimension keys.
        return player.method_51469().method_27983();
    }

    // The helmet alone: not the full set.
    private void wearHelmetOnly() {
        hold(player(), ModItems.OMNIPOTENT_HELMET);
        // Using the held helmet from the main hand puts on that single piece, so any full-set
        // check that follows still fails.
        player().field_13987.useItem(class_1268.field_5808);
    }

    private class_2338 placeAtFeet(class_3222 player, class_2248 block) {
        // Rounds the player's coordinates down to the block that holds its feet, places the block
        // there with flag 3 and returns the position so later steps can aim at it.
        class_2338 pos = class_2338.method_49637(player.method_23317(), player.method_23318(), player.method_23321());
        player.method_51469().method_8652(pos, block.method_9564(), 3);
        return pos;
    }

    private void useEasel() {
        class_2338 pos = placeAtFeet(player(), ModBlocks.ART_GALLERY_EASEL);
        // The hit vector is the block's centre, (x + 0.5, y + 0.5, z + 0.5). The tick that follows
        // lets the screen or chat message that results reach the client.
        player().field_13987.useItemOn(class_1268.field_5808, new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), pos));
        game.tick();
    }

    private void click(String key) {
        // Takes the first button on the open client screen whose message equals the translatable
        // text for the key. orElseThrow fails the test when no such button is shown.
        class_4185 button = game.client.field_1755.buttons().stream()
                .filter(b -> b.message.equals(class_2561.method_43471(key))).findFirst().orElseThrow();
        // Presses and releases one pixel inside the button's top-left corner. The tick afterwards
        // lets the server handle the payload before the caller checks state.
        game.client.moveMouse(button.x + 1, button.y + 1);
        game.client.pressMouse(0);
        game.client.releaseMouse(0);
        game.tick();
    }

    private void openCanvas() {
        // The command must return 1 so the player is inside the gallery. The full set goes on
        // before the easel is used, because the easel refuses a player without it.
        assertEquals(1, run("artgallery").result());
        wearFullSet(player());
        useEasel();
    }

    private static void moveTo(class_3222 player, class_5321<class_1937> world) {
        // Teleports the player to (0.5, 80, 0.5) in the given world with zero velocity and zero
        // rotation. This enters a world without going through the story buttons.
        player.method_61275(new class_5454(player.method_5682().method_3847(world), new class_243(0.5, 80, 0.5),
                class_243.field_1353, 0, 0, false, false, Set.of(), class_5454.field_52245));
    }

    @Test
    void artGalleryCommandTakesThePlayerAndTheClientThere() {
        var result = run("artgallery");
        // A successful command gives exactly one welcome message and puts the player at (0.5, 100,
        // 0.5). The client's world switches with the player, and the block at the origin is
        // ART_BLOCK.
        assertEquals(1, result.result());
        assertEquals(List.of("Welcome to the Art Gallery!"), messages());
        assertSame(ModDimensions.ART_GALLERY, dim(player()));
        assertEquals(new class_243(0.5, 100, 0.5), player().method_19538());
        assertSame(ModDimensions.ART_GALLERY, game.client.field_1687.method_27983());
        assertTrue(player().method_51469().method_8320(new class_2338(0, 0, 0)).method_27852(ModBlocks.ART_BLOCK));
    }

    @Test
    void portalBlocksLeadIntoTheGalleryAndBackOutOncePerTick() {
        class_2338 feet = placeAtFeet(player(), ModBlocks.ART_GALLERY_PORTAL);
        // Fills the box from (-1, 0, -1) to (1, 1, 1) around the feet, 3 × 2 × 3 = 18 portal
        // blocks. The player touches many portal blocks in the same tick, yet must be moved and
        // welcomed only once.
        for (class_2338 pos : class_2338.method_10097(feet.method_10069(-1, 0, -1), feet.method_10069(1, 1, 1))) {
            player().method_51469().method_8652(pos, ModBlocks.ART_GALLERY_PORTAL.method_9564(), 3);
        }
        game.tick();
        assertSame(ModDimensions.ART_GALLERY, dim(player()));
        // Portal arrival is at height 50, while the command's arrival is at height 100.
        assertEquals(new class_243(0.5, 50, 0.5), player().method_19538());
        assertEquals(List.of("Welcome to the Art Gallery!"), messages());
        // Three more ticks in the gallery, away from any portal block, must not send the player
        // back.
        game.tick(3);
        assertSame(ModDimensions.ART_GALLERY, dim(player()));

        // Stepping into a single portal block inside the gallery leads back to the overworld at
        // (0.5, 100, 0.5) and adds the leave message.
        placeAtFeet(player(), ModBlocks.ART_GALLERY_PORTAL);
        game.tick();
        assertSame(class_1937.field_25179, dim(player()));
        assertEquals(new class_243(0.5, 100, 0.5), player().method_19538());
        assertEquals(List.of("Welcome to the Art Gallery!", "You left the Art Gallery."), messages());
    }

    @Test
    void easelOpensTheStoryCanvasForAFullSetWearerInTheGallery() {
        openCanvas();
        assertInstanceOf(StoryCanvasScreen.class, game.client.field_1755);
    }

    @Test
    void easelRefusesWithoutTheFullSetAndOutsideTheGallery() {
        run("artgallery");
        wearHelmetOnly();
        useEasel();
        // Index 1 is used because message 0 is the welcome from the command.
        assertEquals("You are not powerful enough!", messages().get(1));
        assertNull(game.client.field_1755);

        wearFullSet(player());
        placeAtFeet(player(), ModBlocks.ART_GALLERY_PORTAL);
        game.tick();
        useEasel();
        assertSame(class_1937.field_25179, dim(player()));
        // By now the messages are: welcome, refusal, leave message, and at index 3 the refusal for
        // being outside the gallery.
        assertEquals("You can use easel only in Art Gallery!", messages().get(3));
        assertNull(game.client.field_1755);
    }

    @Test
    void serverIgnoresStoryPayloadsWithoutTheFullSetOrOutsideTheGallery() {
        run("artgallery");
        wearHelmetOnly();
        // Each call checks that the Nether thread and world are unchanged. The first call is made
        // in the gallery wearing only the helmet, the second in the overworld wearing the full
        // set.
        sendEraseRequests();
        wearFullSet(player());
        placeAtFeet(player(), ModBlocks.ART_GALLERY_PORTAL);
        game.tick();
        assertSame(class_1937.field_25179, dim(player()));
        sendEraseRequests();
    }

    private void sendEraseRequests() {
        // Both payload kinds go straight from the client and skip the screens, so only the
        // server's own checks can stop them.
        ClientPlayNetworking.send(new StoryActionPayload(StoryWorld.NETHER, StoryThread.BLOOD_WAR, StoryAction.ERASE));
        ClientPlayNetworking.send(new StoryWorldActionPayload(StoryWorld.NETHER, StoryAction.ERASE));
        game.tick();
        assertEquals(StoryThreadState.LOCKED, StoryManager.getThreadState(StoryWorld.NETHER, StoryThread.BLOOD_WAR));
        assertFalse(StoryManager.isWorldErased(StoryWorld.NETHER));
    }

    @Test
    void threadButtonsChangeTheThreadOnTheServer() {
        openCanvas();
        // The overworld button opens the world screen, and the thread button there opens the
        // thread screen.
        click("story.miveto.world.overworld");
        assertInstanceOf(StoryWorldScreen.class, game.client.field_1755);
        click("story.miveto.thread.villain_return");
        assertInstanceOf(StoryThreadScreen.class, game.client.field_1755);

        // The buttons take the thread from ACTIVE to COMPLETED to ERASED. Restore then returns it
        // to ACTIVE, not LOCKED. LAST_CITY stays LOCKED, showing that only the chosen thread
        // changes.
        click("story.miveto.thread.activate");
        assertEquals(StoryThreadState.ACTIVE, StoryManager.getThreadState(StoryWorld.OVERWORLD, StoryThread.VILLAIN_RETURN));
        click("story.miveto.thread.complete");
        assertEquals(StoryThreadState.COMPLETED, StoryManager.getThreadState(StoryWorld.OVERWORLD, StoryThread.VILLAIN_RETURN));
        click("story.miveto.thread.erase");
        assertEquals(StoryThreadState.ERASED, StoryManager.getThreadState(StoryWorld.OVERWORLD, StoryThread.VILLAIN_RETURN));
        click("story.miveto.thread.restore");
        assertEquals(StoryThreadState.ACTIVE, StoryManager.getThreadState(StoryWorld.OVERWORLD, StoryThread.VILLAIN_RETURN));
        assertEquals(StoryThreadState.LOCKED, StoryManager.getThreadState(StoryWorld.OVERWORLD, StoryThread.LAST_CITY));
        click("story.miveto.back");
        assertInstanceOf(StoryWorldScreen.class, game.client.field_1755);
    }

    @Test
    void destroyMovesPlayersOutOfTheWorldUntilRestored() {
        // The joined player stays in the overworld. Destroying the overworld sends them to
        // ETERNAL_VOID at (0.5, 100, 0.5), while the player at the canvas stays in the gallery.
        class_3222 bob = game.joinPlayer("Bob");
        openCanvas();
        click("story.miveto.world.overworld");
        click("story.miveto.world.destroy");
        assertTrue(StoryManager.isWorldErased(StoryWorld.OVERWORLD));
        assertSame(ModDimensions.ETERNAL_VOID, dim(bob));
        assertEquals(new class_243(0.5, 100, 0.5), bob.method_19538());
        assertSame(ModDimensions.ART_GALLERY, dim(player()));

        // Moving the joined player back into the erased overworld is undone within one tick.
        moveTo(bob, class_1937.field_25179);
        game.tick();
        assertSame(ModDimensions.ETERNAL_VOID, dim(bob));

        // Restoring the world does not bring the joined player back by itself. Only a later move
        // into the overworld lasts, checked after two ticks.
        click("story.miveto.world.restore");
        assertFalse(StoryManager.isWorldErased(StoryWorld.OVERWORLD));
        assertSame(ModDimensions.ETERNAL_VOID, dim(bob));
        moveTo(bob, class_1937.field_25179);
        game.tick(2);
        assertSame(class_1937.field_25179, dim(bob));
    }

    // At GUI scale 2 (240 high) the world controls run below the list's area, over the back button.
    @Test
    void onAShortWindowBackClosesAndDestroyWaitsForTheScroll() {
        openCanvas();
        click("story.miveto.world.overworld");
        // Keeps the current window so the finally block can put it back even when an assertion
        // fails.
        class_1041 window = game.client.method_22683();
        try {
            game.client.resize(new class_1041(854, 480, 1, 2));
            // At this size the back button is the one that takes the click, so the screen closes
            // and the overworld is not erased.
            click("story.miveto.back");
            assertFalse(StoryManager.isWorldErased(StoryWorld.OVERWORLD));
            assertNull(game.client.field_1755);

            // Reopens the world screen directly and scrolls by -5, which brings the destroy button
            // into view so its click reaches it.
            game.client.method_1507(new StoryWorldScreen(StoryWorld.OVERWORLD));
            game.client.scrollMouse(-5);
            click("story.miveto.world.destroy");
            assertTrue(StoryManager.isWorldErased(StoryWorld.OVERWORLD));
        } finally {
            game.client.resize(window);
        }
    }

    @Test
    void fullSetWearersInADestroyedWorldGoToTheGalleryInsteadOfTheVoid() {
        class_3222 bob = game.joinPlayer("Bob");
        // With the full set, the joined player is sent to the gallery at (0.5, 50, 0.5), the same
        // spot a portal uses.
        wearFullSet(bob);
        openCanvas();
        click("story.miveto.world.overworld");
        click("story.miveto.world.destroy");
        assertSame(ModDimensions.ART_GALLERY, dim(bob));
        assertEquals(new class_243(0.5, 50, 0.5), bob.method_19538());

        // A portal takes the joined player to the overworld, and the next tick sends them back to
        // the gallery because the overworld is still destroyed.
        placeAtFeet(bob, ModBlocks.ART_GALLERY_PORTAL);
        game.tick();
        assertSame(class_1937.field_25179, dim(bob));
        game.tick();
        assertSame(ModDimensions.ART_GALLERY, dim(bob));
    }
}
