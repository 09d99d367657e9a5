/*
 * Tests whether a player wears the complete Omnipotent armor set, comparing each of four equipment
 * slots against its matching ModItems piece with method_31574.
 */
package dev.miveto.util;

import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1657;

public final class OmnipotentArmorUtil {

    private OmnipotentArmorUtil() {}

    /**
     * The && chain stops at the first slot that fails, so one missing or different piece makes the
     * whole result false.
     */
    public static boolean hasFullOmnipotentArmor(class_1657 player) {
        return player.method_6118(class_1304.field_6169)
                .method_31574(ModItems.OMNIPOTENT_HELMET)

                && player.method_6118(class_1304.field_6174)
                .method_31574(ModItems.OMNIPOTENT_CHESTPLATE)

                && player.method_6118(class_1304.field_6172)
                .method_31574(ModItems.OMNIPOTENT_LEGGINGS)

                && player.method_6118(class_1304.field_6166)
                .method_31574(ModItems.OMNIPOTENT_BOOTS);
    }
}
