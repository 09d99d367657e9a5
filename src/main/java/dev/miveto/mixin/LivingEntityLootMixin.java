/*
 * Generates an invoker that lets other code call class_1309.method_16080 with a class_3218 and a
 * class_1282 from outside the class.
 */
package dev.miveto.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1309.class)
public interface LivingEntityLootMixin {

    @Invoker("method_16080")
    void miveto$dropAllDeathLoot(
        class_3218 level,
        class_1282 source
    );
}
