package dev.miveto.component;

import dev.miveto.Miveto;

import net.minecraft.class_2378;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Registers the mod's custom data component types; each one is created once, when this class
 * initializes.
 */
public final class ModDataComponents {
	private ModDataComponents() {
	}

	/**
	 * This is a flag component: it holds no value, so only its presence on a stack matters.
	 */
	public static final class_9331<class_3902> INFINITE_RESOURCE = registerUnit("infinite_resource");

	/**
	 * Note:
	 * class_9331 = Data Component Type (NOT an ItemStack).
	 * This is how custom item/block metadata is stored.
	 */

	private static class_9331<class_3902> registerUnit(String name) {
		// The key combines the mod namespace with the given name, so each name passed here must be
		// distinct.
		class_5321<class_9331<?>> key = class_5321.method_29179(class_7923.field_49658.method_46765(), Miveto.id(name));

		/**
		 * class_3902 = Unit (means no data is needed, it acts like a simple ON / present flag.)
		 * method_57881 = Persistent Codec.
		 * method_57882 = Network Stream Codec.
		 */
		class_9331<class_3902> component = new class_9331.class_9332<class_3902>().method_57881(class_3902.field_51563).method_57882(class_3902.field_55626).method_57880();

		return class_2378.method_39197(class_7923.field_49658, key, component);
	}

	/**
	 * Registration happens in the static initializer, so calling this only has to load the class;
	 * the log line is the only extra effect.
	 */
	public static void register() {
		Miveto.LOGGER.info("Registered Mod Data Components");
	}
}
