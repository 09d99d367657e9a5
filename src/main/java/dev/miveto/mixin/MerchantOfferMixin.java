/*
 * Takes over class_1914.method_16952 and method_16953 when either offered class_1799 is infinite
 * according to InfiniteResourceHelper; with no infinite stack, both hooks return without a value
 * and the original methods run. The first hook matches an infinite stack against its cost only
 * through method_57552, with no count check, while a finite stack still needs enough items. The
 * second hook calls method_16952 first, then applies method_7934 only to the finite stacks.
 */
package dev.miveto.mixin;

import dev.miveto.item.InfiniteResourceHelper;

import net.minecraft.class_1799;
import net.minecraft.class_1914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1914.class)
public abstract class MerchantOfferMixin {

    @Inject(method = "method_16952", at = @At("HEAD"), cancellable = true)
    private void miveto$infiniteSatisfiesTrade(
            class_1799 first, class_1799 second, CallbackInfoReturnable<Boolean> cir) {

        class_1914 offer = (class_1914)(Object)this;

        boolean firstInf  = InfiniteResourceHelper.isInfinite(first);
        boolean secondInf = InfiniteResourceHelper.isInfinite(second);

        // -----------------------------------------------------------------
        // (A) Infinite resource is FIRST slot.
        // -----------------------------------------------------------------
        if (firstInf) {

            // Infinite must match costA
            if (!offer.method_57556().method_57552(first)) {
                cir.setReturnValue(false);
                return;
            }

            // If costB is empty, second must be empty.
            if (offer.method_57557().isEmpty()) {
                // With no second cost (method_57557 empty), the offer is satisfied only when the
                // second stack is empty.
                cir.setReturnValue(second.method_7960());
                return;
            }

            // If second is ALSO infinite, then it must match costB.
            if (InfiniteResourceHelper.isInfinite(second)) {
                // Two infinite stacks only need to match their costs; their counts are never
                // compared.
                cir.setReturnValue(
                        offer.method_57557().get().method_57552(second)
                );
                return;
            }

            // If second is not infinite, it must satisfy costB normally
            if (second.method_7960()) {
                cir.setReturnValue(false);
                return;
            }

            // For example, if the second cost needs 5 items, a matching second stack of 3 fails
            // and one of 5 or more passes.
            class_1799 requiredB = offer.method_8247();
            boolean valid = offer.method_57557().get().method_57552(second)
                    && second.method_7947() >= requiredB.method_7947();

            cir.setReturnValue(valid);
            return;
        }

        // -----------------------------------------------------------------
        // (B) Infinite resource is SECOND slot.
        // -----------------------------------------------------------------
        if (secondInf) {

            // Standard first-slot requirement must match
            if (!offer.method_57556().method_57552(first)) {
                cir.setReturnValue(false);
                return;
            }

            // Ensure enough of first-slot input is present
            if (first.method_7947() < offer.method_19272().method_7947()) {
                // For example, if method_19272 asks for 10 and the first stack holds 8, the offer
                // is rejected here.
                cir.setReturnValue(false);
                return;
            }

            // Require the trade to define second-slot matching (costB)
            if (offer.method_57557().isEmpty()) {
                // An infinite second stack cannot satisfy an offer that defines no second cost, so
                // it is rejected.
                cir.setReturnValue(false);
                return;
            }

            cir.setReturnValue(
                offer.method_57557().get().method_57552(second)
            );
            return;
        }
    }

    @Inject(method = "method_16953", at = @At("HEAD"), cancellable = true)
    private void miveto$takeInfiniteTrade(
            class_1799 first, class_1799 second, CallbackInfoReturnable<Boolean> cir) {

        class_1914 offer = (class_1914)(Object)this;

        boolean firstInf  = InfiniteResourceHelper.isInfinite(first);
        boolean secondInf = InfiniteResourceHelper.isInfinite(second);

        if (!(firstInf || secondInf)) return; // normal vanilla behavior.

        // This call goes through the hook above, so acceptance follows the infinite rules rather
        // than the original check.
        if (!offer.method_16952(first, second)) {
            cir.setReturnValue(false);
            return;
        }

        // Consume finite stacks normally
        if (!firstInf) {
            // Only a finite first stack gets method_7934 with the required count; an infinite
            // stack keeps its item and count.
            first.method_7934(offer.method_19272().method_7947());
        }

        // The second stack is touched only when the offer has a second cost, since method_8247
        // supplies that count.
        if (!secondInf && offer.method_57557().isPresent()) {
            second.method_7934(offer.method_8247().method_7947());
        }

        // Reports the trade as taken even though any infinite stack gave nothing up.
        cir.setReturnValue(true);
    }
}
