// Stand-in for Minecraft's ClientBossBar: the client's copy of a boss bar.
package net.minecraft;

import java.util.UUID;

public class class_345 extends class_1259 {
    public class_345(UUID uuid, class_2561 name, float percent) {
        super(uuid, name);
        this.method_5408(percent);
    }
}
