// Stand-in for Minecraft's TextRenderer: measures text with AWT's default font (9 px lines).
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_327 {
    public static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 9);
    private final FontMetrics metrics;

    public class_327() {
        Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        this.metrics = graphics.getFontMetrics(FONT);
        graphics.dispose();
    }

    public int method_1727(String text) {
        // Widths come from the AWT Dialog font, so they differ from Minecraft's, which come from
        // its own glyphs.
        return this.metrics.stringWidth(text);
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int ascent() {
        return this.metrics.getAscent();
    }
}
