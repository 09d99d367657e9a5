/*
 * Handles container-menu clicks that involve stacks InfiniteResourceHelper reports as infinite,
 * and leaves every other click to vanilla. When the click type is field_7790 with button 1, the
 * cursor is empty and the slot holds an infinite stack, the cursor gets a fresh infinite copy and
 * the slot is left untouched. A right-drag (type 1) while carrying an infinite stack runs over
 * three separate calls that share the shadowed fields. Stage 0 resets them, stage 1 collects
 * eligible slots into field_7757, and stage 2 writes a new infinite copy into each collected slot
 * and resets the fields.
 */
package dev.miveto.mixin;

import dev.miveto.item.InfiniteResourceHelper;

import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class AbstractContainerMenuMixin {

    @Shadow private int field_7762;
    @Shadow private int field_7759;
    /**
     * Slots are collected across separate stage-1 click calls, so they must live on the menu
     * instance rather than in locals.
     */
    @Final @Shadow private Set<class_1735> field_7757;

    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void miveto$handleInfiniteClicks(int slotIndex, int button, class_1713 clickType, class_1657 player, CallbackInfo ci) {
        class_1703 menu = (class_1703) (Object) this;

        // ── Right-click pickup: put an infinite copy of the clicked stack on the cursor ──
        if (clickType == class_1713.field_7790 && button == 1) {
            // Negative or too-large indices return early, leaving the click to vanilla, so
            // method_7611 is only called with a valid index.
            if (slotIndex < 0 || slotIndex >= menu.field_7761.size()) return;
            class_1735 slot = menu.method_7611(slotIndex);
            if (slot == null || !slot.method_7681()) return;

            class_1799 clicked = slot.method_7677();
            if (!InfiniteResourceHelper.isInfinite(clicked)) return;
            // A non-empty cursor is left to vanilla, so only an empty cursor is replaced and
            // nothing already held is overwritten.
            if (!menu.method_34255().method_7960()) return;

            menu.method_34254(InfiniteResourceHelper.createInfinite(clicked));
            // Cancelling keeps vanilla from also acting on the same click, which would move or
            // split the slot's stack.
            ci.cancel();
            return;
        }

        // ── Quick craft (drag / right-drag): fill multiple slots at once ─────
        if (clickType != class_1713.field_7789) return;

        // Stage and type are both derived from the single button value, and every branch below
        // depends on that split.
        int stage = class_1703.method_7594(button);
        int type  = class_1703.method_7620(button);

        // Only intercept right-drag (type 1)
        if (type != 1) return;

        class_1799 carried = menu.method_34255();
        // Without an infinite stack on the cursor, vanilla keeps full control of the drag,
        // including its own stage bookkeeping.
        if (!InfiniteResourceHelper.isInfinite(carried)) return;

        if (stage == 0) {
            // Drag started — reset the tracked slots and skip vanilla handling
            this.field_7762 = 1;
            this.field_7759 = 1;
            this.field_7757.clear();
            ci.cancel();
        } else if (stage == 1) {
            // Dragging over a slot — add it to the set
            if (slotIndex >= 0 && slotIndex < menu.field_7761.size()) {
                class_1735 slot = menu.method_7611(slotIndex);
                // Ineligible slots are never added, so the set only ever holds empty slots that
                // accept the carried stack.
                if (miveto$canDragInfinite(menu, slot, carried)) {
                    this.field_7757.add(slot);
                }
            }
            ci.cancel();
        } else if (stage == 2) {
            // Drag ended — stamp each slot in the set with an infinite copy
            for (class_1735 slot : this.field_7757) {
                // Eligibility is checked again because a slot collected at stage 1 may have been
                // filled or changed before the drag ended.
                if (!miveto$canDragInfinite(menu, slot, carried)) continue;
                // Each slot gets its own new stack, so slots never share one instance, and the
                // carried stack is never reduced.
                class_1799 placed = InfiniteResourceHelper.createInfinite(carried);
                slot.method_7673(placed);
                slot.method_7668();
            }
            // Clearing here means the next drag starts from an empty set even if stage 0 is
            // skipped.
            this.field_7757.clear();
            this.field_7759 = 0;
            this.field_7762 = -1;
            ci.cancel();
        }
    }

    @Unique
    private boolean miveto$canDragInfinite(class_1703 menu, class_1735 slot, class_1799 carried) {
        if (slot == null) return false;
        // Occupied slots are rejected. This is the same check the pickup branch requires to pass
        // before it reads a stack.
        if (slot.method_7681()) return false;
        if (!slot.method_7680(carried)) return false;
        // The menu has the final say, after the slot-level acceptance test on the carried stack.
        return menu.method_7615(slot);
    }
}
