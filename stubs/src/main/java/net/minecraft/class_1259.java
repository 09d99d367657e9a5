// Stand-in for Minecraft's BossBar: a named progress bar.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    /**
     * Each of these two enums holds a single constant here, while the game's enums have several.
     */
    public enum class_1260 {
        field_5784
    }

    public enum class_1261 {
        field_5795
    }

    private final UUID uuid;
    protected class_2561 name;
    protected float percent = 1.0F;

    public class_1259(UUID uuid, class_2561 name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public class_2561 method_5414() {
        return name;
    }

    public void method_5413(class_2561 name) {
        this.name = name;
    }

    public float method_5412() {
        return percent;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }
}
