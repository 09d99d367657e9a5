// Stand-in for Minecraft's Screen: title, size, buttons, input dispatch and drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_310 field_22787;
    public class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_37067();
        this.method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public boolean method_25422() {
        return true;
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    public List<class_4185> buttons() {
        return this.buttons;
    }

    protected <T extends class_4185> T method_37063(T button) {
        this.buttons.add(button);
        return button;
    }

    protected void method_37067() {
        this.buttons.clear();
    }

    public void renderWithBackground(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics, mouseX, mouseY, partialTick);
        this.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // A flat fill replaces Minecraft's background drawing: translucent when a world is loaded,
        // opaque without one.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, this.field_22787.field_1687 != null ? 0xA0101010 : 0xFF101010);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_4185 button : List.copyOf(this.buttons)) {
            button.render(graphics, this.field_22793);
        }
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 widget : List.copyOf(this.buttons)) {
            // A hit widget is not made the focused element and starts no drag, which Minecraft's
            // screens do.
            if (widget.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && this.method_25422()) {
            this.method_25419();
            return true;
        }
        // Unlike Minecraft, Tab and arrow keys don't move focus and no key reaches a focused
        // widget.
        return false;
    }

    public static boolean method_25441() {
        class_310 client = class_310.method_1551();
        return client.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || client.isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }
}
