/*
 * Exposes the field field_26935 of class_3218, a class_5579 of class_1297, through a generated
 * getter reached by casting a class_3218 to this interface.
 */
package dev.miveto.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3218.class)
public interface ServerLevelAccessor {
    @Accessor("field_26935")
    class_5579<class_1297> getEntityManager();
}
