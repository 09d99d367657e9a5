/*
 * Declares two tool materials. OMNIPOTENT passes Integer.MAX_VALUE as its second argument and null
 * as its tag. XENOGEM takes its first argument from field_52588 and names the same
 * repairs_xenogem_armor tag as the xenogem armor.
 */
package dev.miveto.item;

import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

public class ModToolMaterials {

    public static final class_9886 OMNIPOTENT = new class_9886(
            class_3481.field_49925,
            Integer.MAX_VALUE,
            15.0F,
            20.0F,
            50,
            null
    );

    public static final class_9886 XENOGEM = new class_9886(
            class_9886.field_52588.comp_2930(),
            1561,
            8.0F,
            3.0F,
            10,
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("miveto", "repairs_xenogem_armor"))
    );
}
