/*
 * A client-only watcher that sends one OmnipotentSwingPayload each time the method_1434 key goes
 * from up to down while the local player holds OMNIPOTENT_SWORD in method_6047.
 */
package dev.miveto.event;

import dev.miveto.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class OmnipotentSwingHandler {

    /**
     * Holds the key state from the last tick; keeping the key held sends nothing after the first
     * tick.
     */
    private static boolean wasAttackDown = false;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            boolean attackDown = client.field_1690.field_1886.method_1434();

            if (attackDown && !wasAttackDown) {
                if (client.field_1724 == null) {
                    // The state is recorded even on early exit, so an ignored press is not retried
                    // while the key stays held.
                    wasAttackDown = attackDown;
                    return;
                }

                if (!client.field_1724.method_6047().method_31574(ModItems.OMNIPOTENT_SWORD)) {
                    wasAttackDown = attackDown;
                    return;
                }

                net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new dev.miveto.network.OmnipotentSwingPayload());
            }

            wasAttackDown = attackDown;
        });
    }
}
