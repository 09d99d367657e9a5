// Stand-in for Minecraft's ButtonWidget: a labelled rectangle that runs its action when clicked.
package net.minecraft;

public class class_4185 {
    public final class_2561 message;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public boolean active = true;
    public boolean field_22764 = true;
    private final class_4241 onPress;

    protected class_4185(class_2561 message, int x, int y, int width, int height, class_4241 onPress) {
        this.message = message;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!this.field_22764 || !this.active || button != 0 || mouseX < this.x || mouseY < this.y
                || mouseX >= this.x + this.width || mouseY >= this.y + this.height) {
            return false;
        }
        // No press sound plays before the action here, unlike Minecraft, where a clicked button
        // plays its click sound first.
        this.onPress.onPress(this);
        return true;
    }

    public void render(class_332 graphics, class_327 font) {
        if (!this.field_22764) {
            return;
        }
        // Flat filled rectangles and centred text replace Minecraft's textured button sprites.
        graphics.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        graphics.method_25294(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, this.active ? 0xFF6F6F6F : 0xFF2F2F2F);
        graphics.method_27534(font, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, this.active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this.message, this.x, this.y, this.width, this.height, this.onPress);
        }
    }
}
