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

    // Broken without Silk Touch, the ore also drops its experience.
    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        super.method_9556(world, player, pos, state, blockEntity, tool);
        if (!world.field_9236 && class_1890.method_8225(world.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9099), tool) == 0) {
            // The stub adds the sampled amount to a counter on the world, where Minecraft spawns
            // experience orbs.
            world.droppedExperience += experienceDropped.sample(world.field_9229);
        }
    }

    @Override
    protected MapCodec<? extends class_2431> method_53969() {
        return CODEC;
    }
}
