package dev.miveto.mixin;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_8916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_8916.class)
public abstract class TickCommandMixin {
	// Replaced with an empty body so the command is never registered.
	@Overwrite
	public static void method_54687(CommandDispatcher<class_2168> dispatcher) {
	}
}
