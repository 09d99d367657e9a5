package dev.miveto.client;

import dev.miveto.GameTest;
import dev.miveto.registry.ModItems;

import java.awt.image.BufferedImage;
import java.io.IOException;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_332;

/** Client-side helpers: the set put on through the server's use path, keys pressed, frames saved as PNGs. */
abstract class ClientTest extends GameTest {
    void wear() {
        for (class_1792 piece : new class_1792[] {ModItems.OMNIPOTENT_HELMET, ModItems.OMNIPOTENT_CHESTPLATE,
                ModItems.OMNIPOTENT_LEGGINGS, ModItems.OMNIPOTENT_BOOTS}) {
            hold(piece);
            player().field_13987.useItem(class_1268.field_5808);
        }
        game.tick();
    }

    void hold(class_1792 item) {
        player().method_6122(class_1268.field_5808, new class_1799(item));
        game.tick();
    }

    /** As the armour's own unlock command allows: the helmet is taken out of its slot. */
    void takeHelmetOff() {
        run("omnipotentarmor inventory unlock");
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
        graphics.saveAs(runDir.resolve(name));
        return graphics.image;
    }
}
