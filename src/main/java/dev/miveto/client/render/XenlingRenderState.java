/*
 * Combines the class_10042 state with GeckoLib's GeoRenderState interface, but stores no GeckoLib
 * data. Calls to addGeckolibData are dropped, hasGeckolibData always answers false,
 * getGeckolibData always returns null, and getDataMap always returns an empty map. Any data
 * GeckoLib tries to attach through this state is lost.
 */
package dev.miveto.client.render;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/**
 * Render state for the Xenling, implementing GeckoLib's GeoRenderState.
 */
@Environment(EnvType.CLIENT)
public class XenlingRenderState extends class_10042 implements GeoRenderState {

    @Override
    public <D> void addGeckolibData(DataTicket<D> dataTicket, @Nullable D data) {
    }

    @Override
    public boolean hasGeckolibData(DataTicket<?> dataTicket) {
        return false;
    }

    @Nullable
    @Override
    public <D> D getGeckolibData(DataTicket<D> dataTicket) {
        return null;
    }

    @Override
    public Map<DataTicket<?>, Object> getDataMap() {
        // Map.of() is immutable, so any caller that tries to put entries into the returned map
        // gets an UnsupportedOperationException.
        return Map.of();
    }
}
