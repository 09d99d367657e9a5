/*
 * Lets code outside class_1297 call its method_31744 with a class_5569 argument through
 * invokeSetLevelCallback.
 */
package dev.miveto.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_5569;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1297.class)
public interface EntityInvoker {
	@Invoker("method_31744")
	void invokeSetLevelCallback(class_5569 callback);
}
