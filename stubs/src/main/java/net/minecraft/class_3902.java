// Stand-in for Minecraft's Unit, with its codec and stream codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_3902 {
    field_17274;

    public static final Codec<class_3902> field_51563 = Codec.unit(field_17274);
    public static final class_9139<class_9129, class_3902> field_55626 = class_9139.method_56431(field_17274);
}
