/*
 * Exposes the private field_27248 of class_5572 as a class_3509 of class_1297 through a generated
 * getStorage accessor.
 */
package dev.miveto.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3509;
import net.minecraft.class_5572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5572.class)
public interface EntitySectionAccessor {

    @Accessor("field_27248")
    class_3509<class_1297> getStorage();
}
