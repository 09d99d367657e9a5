// Stand-in for Minecraft's GenerationStep: the ordered feature steps of chunk decoration.
package net.minecraft;

public class class_2893 {
    public enum class_2895 {
        RAW_GENERATION,
        LAKES,
        LOCAL_MODIFICATIONS,
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES,
        STRONGHOLDS,
        field_13176,
        UNDERGROUND_DECORATION,
        FLUID_SPRINGS,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION
    }
}
