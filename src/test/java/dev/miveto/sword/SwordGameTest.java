package dev.miveto.sword;

import dev.miveto.GameTest;
import dev.miveto.entity.XenlingEntity;
import dev.miveto.registry.ModEntities;
import dev.miveto.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/** Helpers shared by the sword, shield and forced-death tests. */
abstract class SwordGameTest extends GameTest {
    static void wearFullSet(class_1309 entity) {
        entity.method_5673(class_1304.field_6169, new class_1799(ModItems.OMNIPOTENT_HELMET));
        entity.method_5673(class_1304.field_6174, new class_1799(ModItems.OMNIPOTENT_CHESTPLATE));
        entity.method_5673(class_1304.field_6172, new class_1799(ModItems.OMNIPOTENT_LEGGINGS));
        entity.method_5673(class_1304.field_6166, new class_1799(ModItems.OMNIPOTENT_BOOTS));
    }

    static void hold(class_1309 entity, class_1792 item) {
        entity.method_5673(class_1304.field_6173, new class_1799(item));
    }

    /** The local player holding the sword. */
    class_3222 swordsman() {
        hold(player(), ModItems.OMNIPOTENT_SWORD);
        return player();
    }

    XenlingEntity spawnXenling(double dx) {
        class_3222 p = player();
        XenlingEntity xenling = new XenlingEntity(ModEntities.XENLING, p.method_51469());
        xenling.method_5814(p.method_23317() + dx, p.method_23318(), p.method_23321());
        p.method_51469().method_8649(xenling);
        return xenling;
    }

    /** Item entities holding the given item in the player's world. */
    List<class_1542> dropped(class_1792 item) {
        List<class_1542> items = new ArrayList<>();
        for (class_1297 entity : player().method_51469().method_27909()) {
            if (entity instanceof class_1542 stack && !stack.method_31481() && stack.method_6983().method_31574(item)) {
                items.add(stack);
            }
        }
        return items;
    }
}
