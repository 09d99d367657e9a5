/*
 * Declares two armor materials, each paired with an equipment asset key in the miveto namespace.
 * Each constructor gets a number, a map with a value for each of four class_8051 keys, another
 * number, a sound, two floats, an item tag and the asset key. Each asset key sits above its
 * material because Java initialises static fields in textual order and does not allow reading a
 * later one by simple name here.
 */
package dev.miveto.item;

import java.util.Map;

import net.minecraft.class_10191;
import net.minecraft.class_10394;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8051;

public class ModArmorMaterials {

    public static final class_5321<class_10394> OMNIPOTENT_ASSET = class_5321.method_29179(
            class_10191.field_55214,
            class_2960.method_60655("miveto", "omnipotent")
    );

    /**
     * OMNIPOTENT gives 20 to each of the four slot keys, where XENOGEM ranges from 3 to 8. Map.of
     * rejects duplicate keys, so the four entries must stay distinct.
     */
    public static final class_1741 OMNIPOTENT = new class_1741(
            5000,
            Map.of(
                    class_8051.field_41937, 20,
                    class_8051.field_41936, 20,
                    class_8051.field_41935, 20,
                    class_8051.field_41934, 20
            ),
            50,
            class_3417.field_21866,
            10.0F,
            1.2F,
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("miveto", "repairs_omnipotent_armor")),
            OMNIPOTENT_ASSET
    );

    public static final class_5321<class_10394> XENOGEM_ASSET = class_5321.method_29179(
            class_10191.field_55214,
            class_2960.method_60655("miveto", "xenogem_armor")
    );

    /**
     * The tag name repairs_xenogem_armor is also used by ModToolMaterials.XENOGEM, so the armor
     * and the tool name the same item tag.
     */
    public static final class_1741 XENOGEM = new class_1741(
            33,
            Map.of(
                    class_8051.field_41937, 3,
                    class_8051.field_41936, 6,
                    class_8051.field_41935, 8,
                    class_8051.field_41934, 3
            ),
            10,
            class_3417.field_15103,
            2.0F,
            0.0F,
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("miveto", "repairs_xenogem_armor")),
            XENOGEM_ASSET
    );
}
