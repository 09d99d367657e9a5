/*
 * Adds client-facing steps on top of GameTest. Each step ends with a tick, so the client side has
 * caught up before the caller asserts.
 */
package dev.miveto.client;

import dev.miveto.GameTest;

import java.awt.image.BufferedImage;
import java.io.IOException;

import net.minecraft.class_1792;
import net.minecraft.class_332;

/** Client-side helpers: the set put on through the server's use path, keys pressed, frames saved as PNGs. */
abstract class ClientTest extends GameTest {
    /** The set put on, then a tick brings the client in step. */
    void wear() {
        wearFullSet(player());
        game.tick();
    }

    /** The item in the main hand, on both sides after a tick. */
    void hold(class_1792 item) {
        hold(player(), item);
        game.tick();
    }

    /** As the armour's own unlock command allows: the helmet is taken out of its slot. */
    void takeHelmetOff() {
        run("omnipotentarmor inventory unlock");
        // The unlock command runs first; only then is slot 39 emptied.
        player().method_31548().method_5441(39);
        game.tick();
    }

    /** A key pressed for one tick, then let go for one (the server runs queued payload work then). */
    void press(int key) {
        game.client.pressKey(key, 0);
        game.tick();
        game.client.releaseKey(key);
        game.tick();
    }

    BufferedImage frame(String name) throws IOException {
        class_332 graphics = game.client.render();
        // The frame is saved under runDir with the given name, and the same image is returned for
        // pixel checks.
        graphics.saveAs(runDir.resolve(name));
        return graphics.image;
    }
}
