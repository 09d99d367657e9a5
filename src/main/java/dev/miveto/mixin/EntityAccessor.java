/*
 * Gives one getter and one setter over class_1309's boolean field_6272, both reading and writing
 * the same field.
 */
package dev.miveto.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface EntityAccessor {
	@Accessor("field_6272")
	boolean miveto$isDead();

	@Accessor("field_6272")
	void miveto$setDead(boolean value);
}
