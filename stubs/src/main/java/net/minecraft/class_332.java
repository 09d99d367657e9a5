// Stand-in for Minecraft's DrawContext (GuiGraphics): paints fills, text and item slots onto a BufferedImage.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.imageio.ImageIO;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;
    private final Deque<Shape> clips = new ArrayDeque<>();

    public class_332(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = this.image.createGraphics();
        this.graphics.setFont(class_327.FONT);
        this.graphics.setComposite(AlphaComposite.SrcOver);
    }

    public int method_51421() {
        return this.image.getWidth();
    }

    public int method_51443() {
        return this.image.getHeight();
    }

    public void translate(int x, int y) {
        this.graphics.translate(x, y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (color >>> 24 == 0) {
            return;
        }
        int left = Math.min(x1, x2);
        int top = Math.min(y1, y2);
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(left, top, Math.max(x1, x2) - left, Math.max(y1, y2) - top);
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0 || text == null) {
            return;
        }
        int baseline = y + font.ascent() - 1;
        if (shadow) {
            int shadowColor = (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
            this.graphics.setColor(new Color(shadowColor, true));
            this.graphics.drawString(text, x + 1, baseline + 1);
        }
        this.graphics.setColor(new Color(color, true));
        this.graphics.drawString(text, x, baseline);
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        method_51433(font, text, x, y, color, true);
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        method_51439(font, text, x, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51439(font, text, centerX - font.method_27525(text) / 2, y, color, true);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        this.clips.push(this.graphics.getClip() == null ? new Rectangle(0, 0, this.image.getWidth(), this.image.getHeight()) : this.graphics.getClip());
        this.graphics.clipRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        // A call with nothing pushed clears the clip here; vanilla throws on scissor stack
        // underflow.
        this.graphics.setClip(this.clips.isEmpty() ? null : this.clips.pop());
    }

    // Items are shown as a 16x16 square in a colour taken from the item's id.
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }
        int rgb = class_7923.field_41178.method_10221(stack.method_7909()).toString().hashCode() & 0xFFFFFF;
        method_25294(x, y, x + 16, y + 16, 0xFF000000 | rgb);
    }

    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        method_51432(font, stack, x, y, null);
    }

    public void method_51432(class_327 font, class_1799 stack, int x, int y, String countText) {
        if (!stack.method_7960()) {
            method_64859(font, stack, x, y, countText);
        }
    }

    private void method_64859(class_327 font, class_1799 stack, int x, int y, String countText) {
        // Only the count is drawn; vanilla also draws the durability bar and the cooldown overlay
        // for the stack.
        if (stack.method_7947() != 1 || countText != null) {
            String text = countText == null ? String.valueOf(stack.method_7947()) : countText;
            method_51433(font, text, x + 19 - 2 - font.method_1727(text), y + 6 + 3, 0xFFFFFFFF, true);
        }
    }

    public void saveAs(Path file) throws IOException {
        ImageIO.write(this.image, "png", file.toFile());
    }
}
