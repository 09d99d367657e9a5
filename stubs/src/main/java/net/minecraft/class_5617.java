// Stand-in for Minecraft's EntityRendererFactory and its Context (model parts by layer).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public interface class_5617<T extends class_1297> {
    class_897<T, ?> method_32166(class_5618 context);

    public class class_5618 {
        public boolean showHitboxes;

        public class_630 method_32167(class_5601 layer) {
            class_5607 data = class_5602.VANILLA_LAYERS.get(layer);
            if (data == null) {
                data = EntityModelLayerRegistry.createModelData(layer);
            }
            if (data == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            // This returns an empty part here, while the game returns the layer's baked part tree.
            return new class_630();
        }
    }
}
