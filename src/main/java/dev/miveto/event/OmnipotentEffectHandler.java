/*
 * On every server tick, strips effects of the harmful category from each online player who wears
 * the full Omnipotent set, as judged by OmnipotentHungerHandler.
 */
package dev.miveto.event;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_4081;
import net.minecraft.class_3222;

public final class OmnipotentEffectHandler {
    private OmnipotentEffectHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            List<class_3222> players = server.method_3760().method_14571();
            for (class_3222 player : players) {
                // A player without the whole set keeps all effects.
                if (!OmnipotentHungerHandler.hasFullOmnipotentArmor(player)) {
                    continue;
                }

                // Harmful effects are removed on every tick the full set is worn; beneficial and
                // neutral ones stay.
                for (class_1293 effect : List.copyOf(player.method_6026())) {
                    if (effect.method_5579().comp_349().method_18792() == class_4081.field_18272) {
                        player.method_6016(effect.method_5579());
                    }
                }
            }
        });
    }
}
