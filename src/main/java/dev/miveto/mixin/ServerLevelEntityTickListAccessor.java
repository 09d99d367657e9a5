package dev.miveto.mixin;

import net.minecraft.class_3218;
import net.minecraft.class_5574;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the server world's entity tick list.
 */
@Mixin(class_3218.class)
public interface ServerLevelEntityTickListAccessor {
    /**
     * Mixin generates the body, returning field_26934 of the class_3218 it is called on.
     */
    @Accessor("field_26934")
    class_5574 getEntityTickList();
}
