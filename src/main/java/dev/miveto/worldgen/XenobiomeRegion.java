/*
 * Defines a TerraBlender Overworld region that maps one narrow climate box to ModBiomes.XENOBIOME.
 */
package dev.miveto.worldgen;

import com.mojang.datafixers.util.Pair;

import dev.miveto.world.ModBiomes;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.Region;
import terrablender.api.RegionType;

/**
 * Simple region to add the Xenobiome onto the Overworld via TerraBlender.
 */
public final class XenobiomeRegion extends Region {
    public XenobiomeRegion() {
        // Weight 10 sets how often this region is picked relative to other registered regions.
        super(ResourceLocation.fromNamespaceAndPath("miveto", "xenobiome_region"), RegionType.OVERWORLD, 10);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // The first four spans bound temperature, humidity, continentalness and erosion. The next
        // two bound the remaining noise axes, and 0.15 is an offset that counts against this entry
        // when biomes compete. Example: temperature must fall within 0.6 to 0.64, a width of only
        // 0.04.
        this.addBiome(mapper,
            Climate.Parameter.span(0.6F, 0.64F),
            Climate.Parameter.span(-0.05F, 0.1F),
            Climate.Parameter.span(0.53F, 0.58F),
            Climate.Parameter.span(-0.1F, 0.05F),
            Climate.Parameter.span(-0.05F, 0.1F),
                Climate.Parameter.span(-0.1F, 0.1F),
            0.15F,
            ModBiomes.XENOBIOME);
    }
}
