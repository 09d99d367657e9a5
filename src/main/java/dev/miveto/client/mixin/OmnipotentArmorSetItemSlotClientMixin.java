/*
 * Guards worn omnipotent armor on the local class_746 player against replacement through
 * class_1309.method_5673. The hook acts only while the player wears the full set and only for
 * slots where method_46643 is true. It cancels only when the slot now holds its matching
 * omnipotent piece and the incoming stack does not.
 */
package dev.miveto.client.mixin;

import dev.miveto.registry.ModItems;
import dev.miveto.util.OmnipotentArmorUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class OmnipotentArmorSetItemSlotClientMixin {

    @Inject(
            method = "method_5673",
            at = @At("HEAD"),
            cancellable = true
    )
    private void miveto$protectOmnipotentSetItemSlot(
            class_1304 slot,
            class_1799 stack,
            CallbackInfo ci
    ) {
        class_1309 self = (class_1309) (Object) this;

        if (!(self instanceof class_746 player)) return;

        if (!miveto$isProtectionActive(player)) return;

        if (!slot.method_46643()) return;

        class_1799 current = player.method_6118(slot);

        // Only block replacing worn omnipotent armor with something else
        if (!miveto$isCorrectOmnipotentArmor(slot, current)) return;

        // Putting the same piece back, such as omnipotent boots onto the boots slot, is allowed;
        // any other stack, including an empty one, is cancelled.
        if (miveto$isCorrectOmnipotentArmor(slot, stack)) return;

        ci.cancel();
    }

    @Unique
    private static boolean miveto$isProtectionActive(class_746 player) {
        return OmnipotentArmorUtil.hasFullOmnipotentArmor(player);
    }

    @Unique
    private static boolean miveto$isCorrectOmnipotentArmor(
            class_1304 slot,
            class_1799 stack
    ) {
        // An empty stack never counts as correct, so clearing a slot that holds its piece is
        // blocked.
        if (stack.method_7960()) return false;
        return switch (slot) {
            case field_6169 -> stack.method_31574(ModItems.OMNIPOTENT_HELMET);
            case field_6174 -> stack.method_31574(ModItems.OMNIPOTENT_CHESTPLATE);
            case field_6172 -> stack.method_31574(ModItems.OMNIPOTENT_LEGGINGS);
            case field_6166 -> stack.method_31574(ModItems.OMNIPOTENT_BOOTS);
            // Slots outside the four armor cases yield false, which makes the hook return before
            // the incoming stack is examined.
            default -> false;
        };
    }
}
