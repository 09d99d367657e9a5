/*
 * Exposes class_3509's two internal collections as entity-typed views: the map from class to
 * entity list, and the list of all instances. Code can then read or change those collections
 * directly, bypassing the class's own methods.
 */
package dev.miveto.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_3509;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3509.class)
public interface ClassInstanceMultiMapAccessor {
    @Accessor("field_15636")
    Map<Class<?>, List<class_1297>> getByClass();

    @Accessor("field_15635")
    List<class_1297> getAllInstances();
}
