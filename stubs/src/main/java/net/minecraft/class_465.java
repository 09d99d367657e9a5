// Stand-in for Minecraft's HandledScreen: a screen over a menu, with slots, hovering, clicks, drag-splitting and key drops.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import org.lwjgl.glfw.GLFW;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_2561 field_29347;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    private class_1735 field_2787;
    protected final Set<class_1735> field_2793 = new HashSet<>();
    protected boolean field_2794;
    private int heldButton;

    public class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = menu;
        this.field_29347 = class_2561.method_43471("container.inventory");
    }

    public T getMenu() {
        return this.field_2797;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);

    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(this.field_22793, this.field_22785, 8, 6, 0xFF404040, false);
        graphics.method_51439(this.field_22793, this.field_29347, 8, this.field_2779 - 94, 0xFF404040, false);
    }

    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
        if (this.field_2787 != null && this.field_2787.method_7681() && this.field_2797.method_34255().method_7960()) {
            // Only the item's registry id is drawn, as plain text, where Minecraft draws the
            // item's full tooltip.
            class_2960 id = class_7923.field_41178.method_10221(this.field_2787.method_7677().method_7909());
            graphics.method_25303(this.field_22793, String.valueOf(id), mouseX + 12, mouseY - 12, 0xFFFFFFFF);
        }
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(graphics, mouseX, mouseY, partialTick);
        this.method_2389(graphics, partialTick, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.field_2787 = this.method_64240(mouseX, mouseY);
        graphics.translate(this.field_2776, this.field_2800);
        // Slots get no hover highlight and no drag-split preview, both of which Minecraft draws.
        for (class_1735 slot : this.field_2797.field_7761) {
            graphics.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
            graphics.method_51431(this.field_22793, slot.method_7677(), slot.field_7873, slot.field_7872);
        }
        this.method_2388(graphics, mouseX, mouseY);
        graphics.translate(-this.field_2776, -this.field_2800);
        class_1799 carried = this.field_2797.method_34255();
        graphics.method_51427(carried, mouseX - 8, mouseY - 8);
        graphics.method_51431(this.field_22793, carried, mouseX - 8, mouseY - 8);
    }

    private class_1735 method_64240(double x, double y) {
        for (class_1735 slot : this.field_2797.field_7761) {
            double slotX = x - this.field_2776;
            double slotY = y - this.field_2800;
            // Disabled slots are not skipped here, though Minecraft's slot lookup ignores them.
            if (slotX >= slot.field_7873 - 1 && slotX < slot.field_7873 + 17
                    && slotY >= slot.field_7872 - 1 && slotY < slot.field_7872 + 17) {
                return slot;
            }
        }
        return null;
    }

    protected void onMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType) {
        this.field_22787.method_1562().clickSlot(this.field_2797, slot != null ? slot.field_7874 : slotId, button, actionType);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = this.method_64240(mouseX, mouseY);
        boolean outside = mouseX < this.field_2776 || mouseY < this.field_2800
                || mouseX >= this.field_2776 + this.field_2792 || mouseY >= this.field_2800 + this.field_2779;
        if (slot == null && !outside) {
            return true;
        }
        if (!this.field_2797.method_34255().method_7960() && slot != null && (button == 0 || button == 1)) {
            this.field_2794 = true;
            this.heldButton = button;
            this.field_2793.clear();
            return true;
        }
        int slotId = slot != null ? slot.field_7874 : -999;
        boolean quickMove = slot != null && (this.field_22787.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || this.field_22787.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT));
        // Minecraft also sends a clone action for the pick-item button and a gather-all action on
        // a double click; here each such click is an ordinary pickup.
        this.onMouseClick(slot, slotId, button, quickMove ? class_1713.field_7794 : class_1713.field_7790);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_1735 slot = this.method_64240(mouseX, mouseY);
        class_1799 carried = this.field_2797.method_34255();
        if (this.field_2794 && slot != null && !carried.method_7960()
                && carried.method_7947() > this.field_2793.size()
                && class_1703.method_7592(slot, carried, true) && slot.method_7680(carried)
                && this.field_2797.method_7615(slot)) {
            this.field_2793.add(slot);
        }
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (!this.field_2794 || button != this.heldButton) {
            return false;
        }
        this.field_2794 = false;
        if (this.field_2793.size() <= 1) {
            class_1735 slot = this.field_2793.isEmpty() ? this.method_64240(mouseX, mouseY) : this.field_2793.iterator().next();
            this.onMouseClick(slot, slot != null ? slot.field_7874 : -999, button, class_1713.field_7790);
        } else {
            this.onMouseClick(null, -999, class_1703.packQuickCraftData(0, button), class_1713.field_7789);
            for (class_1735 slot : this.field_2793) {
                this.onMouseClick(slot, slot.field_7874, class_1703.packQuickCraftData(1, button), class_1713.field_7789);
            }
            this.onMouseClick(null, -999, class_1703.packQuickCraftData(2, button), class_1713.field_7789);
        }
        this.field_2793.clear();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Fixed to the E key; Minecraft closes on whatever key the inventory binding is set to.
        if (keyCode == GLFW.GLFW_KEY_E) {
            this.method_25419();
            return true;
        }
        if (this.field_2787 != null && this.field_2787.method_7681() && keyCode == this.field_22787.field_1690.field_1869.keyCode) {
            this.onMouseClick(this.field_2787, this.field_2787.field_7874, class_437.method_25441() ? 1 : 0, class_1713.field_7795);
            return true;
        }
        // Number keys do nothing here, while Minecraft swaps the hovered slot with that hotbar
        // slot.
        return false;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1562().closeMenu(this.field_2797);
        super.method_25419();
    }
}
