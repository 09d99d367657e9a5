/*
 * On every server tick, sets the two method_7344 values of each player in the full Omnipotent set
 * to 20 and 20.0F, and skips everyone else. The class carries its own copy of the four-slot armor
 * test.
 */
package dev.miveto.event;

import dev.miveto.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class OmnipotentHungerHandler {
    private OmnipotentHungerHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            List<class_3222> players = server.method_3760().method_14571();
            for (class_3222 player : players) {
                if (!hasFullOmnipotentArmor(player)) {
                    continue;
                }

                // The values are rewritten every tick rather than on change, so any drop between
                // ticks is undone at the next END_SERVER_TICK.
                player.method_7344().method_7580(20);
                player.method_7344().method_7581(20.0F);
            }
        });
    }

    /**
     * This is true only when all four slots match; the checks stop at the first mismatch, boots
     * first.
     */
    public static boolean hasFullOmnipotentArmor(class_3222 player) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        class_1799 leggings = player.method_6118(class_1304.field_6172);
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        return boots.method_31574(ModItems.OMNIPOTENT_BOOTS)
                && leggings.method_31574(ModItems.OMNIPOTENT_LEGGINGS)
                && chestplate.method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
                && helmet.method_31574(ModItems.OMNIPOTENT_HELMET);
    }
}
