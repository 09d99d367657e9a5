/*
 * Registers an attack-entity listener that moves a class_1309 target far below the world when the
 * attacking hand holds the wand, returning field_5814; every other case returns field_5811.
 */
package dev.miveto.event;

import dev.miveto.registry.ModItems;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class ChristopherWandHandler {

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // When method_8608 is true the listener stops here, so the move below only runs when
            // it is false.
            if (world.method_8608()) return class_1269.field_5811;

            if (entity instanceof class_1309 target) {
                class_1799 stack = player.method_5998(hand);
                if (!stack.method_31574(ModItems.CHRISTOPHER_SINCERE_PRIDE_WAND)) {
                    return class_1269.field_5811;
                }

                //Move target far below the world
                target.method_5859(100.5, -9999999.0, -20.5);
                // Both calls get the same coordinates.
                target.method_5814(100.5, -9999999.0, -20.5);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });
    }
}
