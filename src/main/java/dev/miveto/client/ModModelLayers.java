/*
 * Holds the class_5601 key that MivetoClient uses to register the villain descending sword model
 * layer. The class cannot be instantiated.
 */
package dev.miveto.client;

import dev.miveto.Miveto;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public final class ModModelLayers {

    /**
     * Layer key built from Miveto.id("villain_descending_sword") with layer name "main".
     */
    public static final class_5601 VILLAIN_DESCENDING_SWORD =
        new class_5601(Miveto.id("villain_descending_sword"), "main");

    private ModModelLayers() {
    }
}
