/*
 * Checks how the set's locks change the local player. Standing in a portal gives no nausea and no
 * screen tint while teleport is locked. notInAnyWorld stays true after leaving the End while
 * locked. The omnipotent shield keeps movement and sprint, and a predicted swap leaves the worn
 * helmet in place. The teleport lock is toggled with the armour's commands between checks, so each
 * locked result is compared with the unlocked one.
 */
package dev.miveto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_746;
import net.minecraft.class_9797;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The local player's locks while the set is worn: portals, the end's win screen, the shield's pace, worn slots. */
class LocalPlayerTest extends ClientTest {
    /**
     * A portal stub whose lambda always returns null; it only serves to put the player in a
     * portal.
     */
    static final class_9797 PORTAL = (world, entity, pos) -> null;

    /** The player stands in a portal for a tick, as the portal block's collision reports it. */
    float inPortal() {
        game.clientPlayer().method_60697(PORTAL, game.clientPlayer().method_24515());
        game.tick();
        // Returns nauseaIntensity after one tick, so the caller can compare the level before and
        // after the lock changes.
        return game.clientPlayer().nauseaIntensity;
    }

    int tintAlpha() throws Exception {
        // The alpha byte of the top-left pixel, where >>> 24 gives 0 to 255 unsigned; 0 means no
        // tint was drawn.
        return frame("portal.png").getRGB(0, 0) >>> 24;
    }

    @Test
    void whileTeleportLockedThePortalHasNoEffectOnTheClient() throws Exception {
        wear();
        game.clientPlayer().method_60697(PORTAL, game.clientPlayer().method_24515());
        // No pending portal is recorded, even straight after entering.
        assertNull(game.clientPlayer().pendingPortal());
        assertEquals(0.0F, inPortal());
        assertEquals(0, tintAlpha());

        run("omnipotentarmor teleport unlock");
        float nausea = inPortal();
        assertTrue(nausea > 0.0F);
        assertTrue(tintAlpha() > 0);

        run("omnipotentarmor teleport lock");
        assertEquals(0, tintAlpha());
        // After relocking, the tint is gone at once, and a further tick in the portal leaves the
        // nausea exactly where it was instead of raising it.
        assertEquals(nausea, inPortal());
    }

    @Test
    void whileTeleportLockedTheWinGameEventIsDropped() {
        wear();
        // Shown the win screen, the client asks at once to respawn out of the End (the server keeps the set's wearer).
        player().leaveTheEnd();
        assertTrue(player().notInAnyWorld);

        run("omnipotentarmor teleport unlock");
        player().leaveTheEnd();
        assertFalse(player().notInAnyWorld);
    }

    @Test
    void blockingWithTheOmnipotentShieldKeepsFullPaceAndSprint() {
        hold(ModItems.OMNIPOTENT_SHIELD);
        game.client.useItem(class_1268.field_5808);
        class_746 local = game.clientPlayer();
        assertTrue(local.method_6115());
        local.field_3913.setMovement(0.0F, 1.0F);
        game.client.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL, 0);
        game.tick();
        game.client.releaseKey(GLFW.GLFW_KEY_LEFT_CONTROL);
        // Only the base factor 0.98: the use factor 0.2 is skipped.
        assertEquals(0.98F, local.field_6250, 1e-6F);
        assertTrue(local.sprinting);
    }

    @Test
    void theClientsPredictedSwapCannotReplaceAWornPiece() {
        wear();
        hold(ModItems.XENOGEM_HELMET);
        game.client.useItem(class_1268.field_5808);
        // After the use, the head slot still holds the omnipotent helmet, not the xenogem helmet
        // in hand.
        assertTrue(game.clientPlayer().method_6118(class_1304.field_6169).method_31574(ModItems.OMNIPOTENT_HELMET));
    }
}
