/*
 * Declares Mixin accessors for four private fields of class_5579. Mixin generates the getter
 * bodies, so callers cast a class_5579 instance to this interface to use them.
 */
package dev.miveto.mixin;

import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_5570;
import net.minecraft.class_5573;
import net.minecraft.class_5576;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for private fields of the persistent entity section manager.
 */
@Mixin(class_5579.class)
public interface PersistentEntitySectionManagerAccessor {

	@Accessor("field_27265")
	class_5573<class_1297> getSectionStorage();

	@Accessor("field_27264")
	class_5570<class_1297> getVisibleEntityStorage();

	/**
	 * The accessor returns the field itself, so changes to the set act on the manager's own state.
	 */
	@Accessor("field_27261")
	Set<UUID> getKnownUuids();

	@Accessor("field_27262")
	class_5576<class_1297> getCallbacks();
}
