// Stand-in for Minecraft's DamageTracker: recent damage of one living entity, giving its death message.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1283 {
    private final class_1309 entity;
    private final List<class_1282> recentSources = new ArrayList<>();
    private int ticksSinceDamage;

    public class_1283(class_1309 entity) {
        this.entity = entity;
    }

    public void method_5547(class_1282 source, float amount) {
        recentSources.add(source);
        ticksSinceDamage = 0;
    }

    /**
     * Only the latest source's message is given here, while the game also words deaths that follow
     * a fall.
     */
    public class_2561 method_5548() {
        if (recentSources.isEmpty()) {
            return class_2561.method_43469("death.attack.generic", entity.method_5476());
        }
        return recentSources.get(recentSources.size() - 1).method_5506(entity);
    }

    public void method_5539() {
        if (!recentSources.isEmpty() && ++ticksSinceDamage > 100) {
            recentSources.clear();
        }
    }
}
