/*
 * Appends one extra entry for ModBiomes.XENOBIOME to the biome parameter list that method_38185 of
 * class_6554 hands to its consumer. The other entries are left unchanged.
 */
package dev.miveto.mixin;

import com.mojang.datafixers.util.Pair;

import dev.miveto.world.ModBiomes;

import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6554;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_6554.class)
public class OverworldBiomeBuilderMixin {

	/**
	 * Because this is a TAIL injection, the entry is passed after everything the original method
	 * adds, once per call.
	 */
	@Inject(method = "method_38185", at = @At("TAIL"))
	private void miveto$addXenobiome(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> parameters, CallbackInfo ci) {
		// Depth gets a single value, 0.0, through method_38120, while the other five axes each get
		// a pair of bounds through method_38121. The trailing 0L is the last constructor argument
		// of class_4762.
		parameters.accept(Pair.of(new class_6544.class_4762(
				class_6544.class_6546.method_38121(0.0F, 0.7F), // temperature
				class_6544.class_6546.method_38121(-0.3F, 0.3F), // humidity
				class_6544.class_6546.method_38121(0.3F, 1.0F), // continentalness
				class_6544.class_6546.method_38121(-0.3F, 0.3F), // erosion
				class_6544.class_6546.method_38120(0.0F), // depth
				class_6544.class_6546.method_38121(-0.3F, 0.3F), // weirdness
				0L
		), ModBiomes.XENOBIOME));
	}
}
