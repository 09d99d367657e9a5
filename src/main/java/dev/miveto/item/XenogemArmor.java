/*
 * Checks whether an entity wears Xenogem pieces in all four slots: hasFullSet reads field_6169,
 * field_6174, field_6172 and field_6166 through method_6118 and requires each to pass isXenogem.
 */
package dev.miveto.item;

import dev.miveto.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public final class XenogemArmor {

    private XenogemArmor() {
    }

    public static boolean hasFullSet(class_1309 entity) {
        return isXenogem(entity.method_6118(class_1304.field_6169))
                && isXenogem(entity.method_6118(class_1304.field_6174))
                && isXenogem(entity.method_6118(class_1304.field_6172))
                && isXenogem(entity.method_6118(class_1304.field_6166));
    }

    private static boolean isXenogem(class_1799 stack) {
        // Any of the four Xenogem items passes for any slot, so pieces need not be in their
        // matching slots.
        return stack.method_31574(ModItems.XENOGEM_HELMET)
                || stack.method_31574(ModItems.XENOGEM_CHESTPLATE)
                || stack.method_31574(ModItems.XENOGEM_LEGGINGS)
                || stack.method_31574(ModItems.XENOGEM_BOOTS);
    }
}
