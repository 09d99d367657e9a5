/*
 * Hooks common setup on the mod event bus to register a XenobiomeRegion with TerraBlender; init
 * must run before that event fires.
 */
package dev.miveto.worldgen;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import terrablender.api.Regions;

public final class ModWorldGen {
    private ModWorldGen() {}

    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ModWorldGen::commonSetup);
    }

    private static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the TerraBlender registration to the main thread.
        event.enqueueWork(() -> Regions.register(new XenobiomeRegion()));
    }
}
