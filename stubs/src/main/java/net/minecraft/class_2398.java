// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11205 = of("crit");
    public static final class_2400 field_11207 = of("end_rod");
    public static final class_2400 field_11227 = of("sweep_attack");
    public static final class_2400 field_29644 = of("electric_spark");

    private static class_2400 of(String id) {
        return new class_2400(class_2960.method_60656(id));
    }
}
