/*
 * Locks an attribute instance against change while VillainProtectedAttributes.isProtected reports
 * it as protected. Every injector runs at method head and returns early for unprotected instances,
 * so those keep vanilla behaviour. For protected ones, it cancels base-value writes, modifier
 * additions, modifier removals, copying from another instance and packed-state application. The
 * id-based removal is the only one that returns a value, and it is forced to report false so
 * callers see that nothing was removed. This runs alongside a sibling mixin on the same class that
 * makes a parallel check through OmnipotentAttributesProtection.
 */
package dev.miveto.mixin;

import dev.miveto.entity.VillainProtectedAttributes;

import java.util.Collection;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1324.class)
public abstract class AttributeInstanceProtectionMixin {

	// 1. Base value cannot be changed
	@Inject(method = "method_6192", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainBaseValue(double base, CallbackInfo ci) {
		// The cast through Object reaches the target instance, since the mixin class is not a
		// compile-time class_1324.
		class_1324 self = (class_1324)(Object)this;
		// The early return keeps vanilla behaviour for every instance not reported as protected.
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	// 2. Modifiers cannot be added
	@Inject(method = "method_26835", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainTransientModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	@Inject(method = "method_55696", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainAddOrUpdateTransientModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	@Inject(method = "method_26837", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainPermanentModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	@Inject(method = "method_61163", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainAddOrReplacePermanentModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	/**
	 * The bulk add is refused in full, so none of the collection's modifiers reach a protected
	 * instance.
	 */
	@Inject(method = "method_61434", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainPermanentModifiers(Collection<class_1322> modifiers, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	// 3. Modifiers cannot be removed
	@Inject(method = "method_6200(Lnet/minecraft/class_2960;)Z", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainRemoveModifierById(class_2960 id, CallbackInfoReturnable<Boolean> cir) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		// setReturnValue also cancels, and false tells the caller that no modifier was removed,
		// matching what actually happened.
		cir.setReturnValue(false);
	}

	@Inject(method = "method_6202(Lnet/minecraft/class_1322;)V", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainRemoveModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	/**
	 * Refusing the bulk removal keeps every existing modifier on a protected instance.
	 */
	@Inject(method = "method_6203", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainRemoveModifiers(CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	// 4. Full replacement blocked
	@Inject(method = "method_26831", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainReplaceFrom(class_1324 master, CallbackInfo ci) {
		// The incoming instance is ignored for protected targets, so their base value and
		// modifiers are kept.
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}

	@Inject(method = "method_71378", at = @At("HEAD"), cancellable = true)
	private void miveto$protectVillainApply(class_1324.class_11345 packed, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (!VillainProtectedAttributes.isProtected(self)) return;
		ci.cancel();
	}
}
