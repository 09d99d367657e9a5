// Stand-in for Minecraft's BossBarHud: the client's boss bars by id, drawn at the top of the screen.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    private final class_310 client;
    private final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();

    public class_337(class_310 client) {
        this.client = client;
    }

    public Map<UUID, class_345> bars() {
        return this.field_2060;
    }

    // What the boss bar packets do: add or update a bar, or remove it.
    public void showBar(UUID id, class_2561 name, float percent) {
        class_345 bar = this.field_2060.computeIfAbsent(id, uuid -> new class_345(uuid, name, percent));
        bar.method_5413(name);
        bar.method_5408(percent);
    }

    public void removeBar(UUID id) {
        this.field_2060.remove(id);
    }

    // Leaving the server drops every bar.
    public void clear() {
        this.field_2060.clear();
    }

    public void method_1796(class_332 graphics) {
        int y = 12;
        for (class_345 bar : this.field_2060.values()) {
            int x = graphics.method_51421() / 2 - 91;
            this.method_1799(graphics, x, y, bar);
            class_2561 name = bar.method_5414();
            graphics.method_27535(this.client.field_1772, name, graphics.method_51421() / 2 - this.client.field_1772.method_27525(name) / 2, y - 9, 0xFFFFFFFF);
            y += 19;
            if (y >= graphics.method_51443() / 3) {
                break;
            }
        }
    }

    private void method_1799(class_332 graphics, int x, int y, class_1259 bar) {
        // Every bar gets the same pink fill; vanilla draws each bar's own colour and notch style
        // from textures.
        graphics.method_25294(x, y, x + 182, y + 5, 0xFF4A1050);
        int width = (int) (bar.method_5412() * 183.0F);
        if (width > 0) {
            graphics.method_25294(x, y, x + Math.min(width, 182), y + 5, 0xFFE040F0);
        }
    }
}
