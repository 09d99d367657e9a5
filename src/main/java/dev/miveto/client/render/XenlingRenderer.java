/*
 * Connects XenlingModel to GeckoLib's GeoEntityRenderer, using XenlingRenderState as the render
 * state type for Xenlings.
 */
package dev.miveto.client.render;

import dev.miveto.client.model.XenlingModel;
import dev.miveto.entity.XenlingEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the Xenling mob.
 */
@Environment(EnvType.CLIENT)
public class XenlingRenderer extends GeoEntityRenderer<XenlingEntity, XenlingRenderState> {

    public XenlingRenderer(class_5617.class_5618 context) {
        // Each renderer instance builds its own XenlingModel, so all of its resource paths are
        // fixed when the renderer is constructed.
        super(context, new XenlingModel());
    }
}
