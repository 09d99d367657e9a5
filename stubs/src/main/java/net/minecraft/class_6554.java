// Stand-in for Minecraft's VanillaBiomeParameters: the overworld's climate boxes and their biomes.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class class_6554 {
    public static final class_5321<class_1959> PLAINS = class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("plains"));

    private static final class_6544.class_6546 FULL = class_6544.class_6546.method_38121(-1.0F, 1.0F);

    public List<Pair<class_6544.class_4762, class_5321<class_1959>>> build() {
        List<Pair<class_6544.class_4762, class_5321<class_1959>>> entries = new ArrayList<>();
        method_38185(entries::add);
        return entries;
    }

    public void method_38185(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> parameters) {
        // Writes one box, plains everywhere at depth zero, where Minecraft writes the full
        // overworld biome table.
        parameters.accept(Pair.of(new class_6544.class_4762(FULL, FULL, FULL, FULL, class_6544.class_6546.method_38120(0.0F), FULL, 0L), PLAINS));
    }
}
