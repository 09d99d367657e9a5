// Stand-in for Minecraft's ExperienceDroppingBlock (ores).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2431 extends class_2248 {
    public static final MapCodec<class_2431> CODEC = method_54094(settings -> new class_2431(class_6019.method_35017(0, 0), settings));

    public final class_6019 experienceDropped;

    public class_2431(class_6019 experienceDropped, class_4970.class_2251 settings) {
        super(settings);
        this.experienceDropped = experienceDropped;
    }

    @Override
    protected MapCodec<? extends class_2431> method_53969() {
        return CODEC;
    }
}
