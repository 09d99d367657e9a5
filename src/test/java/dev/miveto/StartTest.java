package dev.miveto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.world.ModDimensions;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void artGalleryCommandMovesThePlayerIntoTheGallery() {
        var result = run("artgallery");
        assertEquals(1, result.result());
        assertTrue(game.log.contains("[Player] Welcome to the Art Gallery!"), game.log.toString());
        assertTrue(player().method_51469().method_27983() == ModDimensions.ART_GALLERY);
        assertEquals(100.0, player().method_23318());
    }

    @Test
    void badArgumentIsRefusedAndTheServerGoesOn() {
        var result = run("addsuggslogic 0");
        assertEquals(0, result.result());
        assertTrue(result.errors().get(0).startsWith("Integer must not be less than 1"), result.errors().toString());
        game.tick(5);
        assertEquals(1, run("artgallery").result());
    }
}
