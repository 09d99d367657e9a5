/*
 * Freezes an attribute instance while OmnipotentAttributesProtection.isProtected reports it as
 * protected. Each injector runs at the head of one mutating method and cancels before the original
 * body runs. As a result, setting the base value, adding or removing modifiers, copying from
 * another instance and applying packed state all leave a protected instance unchanged. Unprotected
 * instances run normally. Protection is read on each call rather than stored here, so the result
 * depends only on what isProtected returns at that moment. A sibling mixin on the same class makes
 * a parallel check through VillainProtectedAttributes.
 */
package dev.miveto.mixin;

import dev.miveto.event.OmnipotentAttributesProtection;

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
public class AttributeInstanceMixin {

	@Inject(method = "method_6192", at = @At("HEAD"), cancellable = true)
	private void miveto$protectBaseValue(double new_value, CallbackInfo ci) {
		// The double cast is needed because the mixin class is not a compile-time subtype of
		// class_1324; at runtime, this is the target instance.
		class_1324 self = (class_1324)(Object)this;
		// Cancelling at head skips the whole original body, so no partial change is ever applied.
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	@Inject(method = "method_6197", at = @At("HEAD"), cancellable = true)
	private void miveto$blockAddModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	@Inject(method = "method_26835", at = @At("HEAD"), cancellable = true)
	private void miveto$blockAddTransientModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	@Inject(method = "method_55696", at = @At("HEAD"), cancellable = true)
	private void miveto$blockAddOrUpdateTransientModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	@Inject(method = "method_26837", at = @At("HEAD"), cancellable = true)
	private void miveto$blockAddPermanentModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	@Inject(method = "method_61163", at = @At("HEAD"), cancellable = true)
	private void miveto$blockAddOrReplacePermanentModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	/**
	 * The collection form is blocked as a whole: none of the modifiers are applied if the instance
	 * is protected, whatever the collection holds.
	 */
	@Inject(method = "method_61434", at = @At("HEAD"), cancellable = true)
	private void miveto$blockAddPermanentModifiers(Collection<class_1322> modifiers, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	/**
	 * The explicit descriptor pins the overload that takes a class_1322, separating it from the
	 * id-based overload below.
	 */
	@Inject(method = "method_6202(Lnet/minecraft/class_1322;)V", at = @At("HEAD"), cancellable = true)
	private void miveto$blockRemoveModifier(class_1322 modifier, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	/**
	 * This descriptor selects the overload that takes a class_2960 and returns a boolean, which is
	 * why a returnable callback is used.
	 */
	@Inject(method = "method_6200(Lnet/minecraft/class_2960;)Z", at = @At("HEAD"), cancellable = true)
	private void miveto$blockRemoveModifierById(class_2960 id, CallbackInfoReturnable<Boolean> cir) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) cir.cancel();
	}

	/**
	 * This no-argument method is blocked like the others, so a protected instance keeps all its
	 * current modifiers.
	 */
	@Inject(method = "method_6203", at = @At("HEAD"), cancellable = true)
	private void miveto$blockRemoveModifiers(CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}

	/**
	 * Copying from another instance is blocked, so no other instance's state can replace the
	 * protected one's.
	 */
	@Inject(method = "method_26831", at = @At("HEAD"), cancellable = true)
	private void miveto$blockReplaceFrom(class_1324 other, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}
	/**
	 * Packed state applied to a protected instance is dropped entirely rather than merged.
	 */
	@Inject(method = "method_71378", at = @At("HEAD"), cancellable = true)
	private void miveto$blockApplyPacked(class_1324.class_11345 packed, CallbackInfo ci) {
		class_1324 self = (class_1324)(Object)this;
		if (OmnipotentAttributesProtection.isProtected(self)) ci.cancel();
	}
}
