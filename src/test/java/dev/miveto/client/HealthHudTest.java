/*
 * Renders HUD frames and checks single pixel colours at fixed positions to tell the vanilla bars
 * from the set's red bar. It also counts the pixels of one colour to show that a whole element is
 * gone or present.
 */
package dev.miveto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miveto.entity.health.MivetoPlayerHealthManager;
import dev.miveto.registry.ModItems;

import java.awt.image.BufferedImage;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/** The 854x480 HUD: vanilla hearts left of centre at y 441, food right of it, armour above; the set's bar covers both rows. */
class HealthHudTest extends ClientTest {
    /**
     * These are exact ARGB values, alpha included, and getRGB must match them exactly.
     */
    static final int HEART = 0xFFE01010, FOOD = 0xFFB0702A, ARMOR = 0xFFC8C8C8, RED = 0xFFFF2020, DARK = 0xFF401010;

    @Test
    void theFullSetSwapsTheVanillaBarsForTheRedBarAndItsNumbers() throws Exception {
        hold(ModItems.XENOGEM_HELMET);
        player().field_13987.useItem(net.minecraft.class_1268.field_5808);
        game.tick();
        BufferedImage plain = frame("hud-without-set.png");
        // With only the helmet on, the vanilla heart, food and armour pixels must all be present
        // as the baseline.
        assertEquals(HEART, plain.getRGB(338, 443));
        assertEquals(FOOD, plain.getRGB(512, 443));
        assertEquals(ARMOR, plain.getRGB(338, 433));

        wear();
        BufferedImage worn = frame("hud-with-set.png");
        // Full bar from x 336 to 517; food, drawn after it, would have painted over its right end.
        assertEquals(RED, worn.getRGB(338, 443));
        assertEquals(RED, worn.getRGB(512, 443));
        // The count runs over the whole frame, so an armour-coloured pixel drawn anywhere fails
        // the test.
        assertEquals(0, count(worn, ARMOR));
        // "500 000 000 000 000 000 000 / 500 000 000 000 000 000 000" is wider than the bar, 11 pixels above it.
        assertTrue(count(worn.getSubimage(0, 428, 330, 10), 0xFFFFFFFF) > 0);

        takeHelmetOff();
        assertEquals(HEART, frame("hud-helmet-off.png").getRGB(338, 443));
    }

    @Test
    void theBarShowsTheSyncedHealthAsAShareOfTheMaximum() throws Exception {
        wear();
        // 125000000000000000000 is one quarter of the 500000000000000000000 maximum shown in the
        // HUD text.
        MivetoPlayerHealthManager.setHealth(player(), new BigInteger("125000000000000000000"));
        game.tick();
        // A quarter: round(182 * 0.25) = 46 pixels from x 336.
        BufferedImage image = frame("hud-quarter.png");
        // The last red pixel is 336 + 46 - 1 = 381, and the first dark one is 382.
        assertEquals(RED, image.getRGB(381, 443));
        assertEquals(DARK, image.getRGB(382, 443));
    }

    static int count(BufferedImage image, int argb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                n += image.getRGB(x, y) == argb ? 1 : 0;
            }
        }
        return n;
    }
}
