package dev.miveto.client.model;

import dev.miveto.entity.XenlingEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/**
 * GeckoLib model for the Xenling mob.
 */
@Environment(EnvType.CLIENT)
public class XenlingModel extends GeoModel<XenlingEntity> {

    /**
     * All three paths are fixed in the "miveto" namespace and ignore their argument, so every
     * Xenling shares one geometry, texture and animation file.
     */
    @Override
    public class_2960 getModelResource(GeoRenderState renderState) {
        return class_2960.method_60655("miveto", "geckolib/models/xenling.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GeoRenderState renderState) {
        return class_2960.method_60655("miveto", "textures/entity/xenling.png");
    }

    @Override
    public class_2960 getAnimationResource(XenlingEntity animatable) {
        return class_2960.method_60655("miveto", "geckolib/animations/xenling.animation.json");
    }
}
