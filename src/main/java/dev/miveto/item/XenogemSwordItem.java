/*
 * Makes an item whose method_7873 override applies a class_1293 to the target, passing the
 * attacker along with it.
 */
package dev.miveto.item;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class XenogemSwordItem extends class_1792 {

    public XenogemSwordItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7873(class_1799 itemStack, class_1309 target, class_1309 attacker) {
        // Built as class_1294.field_5899 with duration 100 and amplifier 2.
        target.method_37222(new class_1293(class_1294.field_5899, 100, 2), attacker);
    }
}
