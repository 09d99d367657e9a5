/*
 * Halves what method_6036 returns for a living entity wearing a full Xenogem set, when the source
 * matches either of two class_8111 damage types.
 */
package dev.miveto.mixin;

import dev.miveto.item.XenogemArmor;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class XenogemMagicDamageMixin {
	@Unique
	private static final float XENOGEM_MAGIC_RESISTANCE = 0.5F;

	/**
	 * It runs at RETURN, so it scales the already computed result rather than the incoming amount.
	 */
	@Inject(method = "method_6036", at = @At("RETURN"), cancellable = true)
	private void miveto$xenogemMagicResistance(
			class_1282 source,
			float amount,
			CallbackInfoReturnable<Float> cir
	) {
		class_1309 entity = (class_1309) (Object) this;

		if (!XenogemArmor.hasFullSet(entity)) {
			return;
		}

		if (source.method_49708(class_8111.field_42349) || source.method_49708(class_8111.field_42329)) {
			// For example, a computed 8.0 becomes 4.0; sources of other types pass through
			// unchanged.
			float reducedDamage = cir.getReturnValue() * XENOGEM_MAGIC_RESISTANCE;
			cir.setReturnValue(reducedDamage);
		}
	}
}
