/*
 * Registers the XenlingRenderer constructor for ModEntities.XENLING with EntityRendererRegistry
 * when register is called.
 */
package dev.miveto.client;

import dev.miveto.client.render.XenlingRenderer;
import dev.miveto.registry.ModEntities;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class ModEntityRenderers {

    public static void register() {
        EntityRendererRegistry.register(ModEntities.XENLING, XenlingRenderer::new);
    }
}
