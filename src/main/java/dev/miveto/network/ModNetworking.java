/*
 * Binds server-side receivers for three client-to-server packets. Each receiver queues its work
 * with context.server().execute. Two of them turn an infinite stack into a normal stack that the
 * player drops, one by slot id and one by item. The third changes game mode, but only for a player
 * in full omnipotent armour. Any request that fails a check ends quietly, with no reply.
 */
package dev.miveto.network;

import dev.miveto.event.OmnipotentArmorHandler;
import dev.miveto.item.InfiniteResourceHelper;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

public final class ModNetworking {
	private ModNetworking() {
	}

	public static void register() {
		ServerPlayNetworking.registerGlobalReceiver(InfiniteDropOnePayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();

			context.server().execute(() -> {
				int slotId = payload.slotId();

				// -1 refers to the main hand rather than a menu slot
				if (slotId == -1) {
					class_1799 stack = player.method_6047();

					if (!InfiniteResourceHelper.isInfinite(stack)) {
						return;
					}

					// Only a normal copy is dropped here. Unlike the menu path, the held stack is
					// neither changed nor followed by a menu update.
					class_1799 dropped = InfiniteResourceHelper.createNormal(stack);
					player.method_7328(dropped, true);
					return;
				}

				class_1703 menu = player.field_7512;

				// Stops ids outside the menu's slot list before method_7611 indexes it. For
				// example, 46 is refused when the menu has 46 slots (0 to 45).
				if (slotId < 0 || slotId >= menu.field_7761.size()) {
					return;
				}

				class_1735 slot = menu.method_7611(slotId);

				if (!slot.method_7681()) {
					return;
				}

				class_1799 stack = slot.method_7677();

				if (!InfiniteResourceHelper.isInfinite(stack)) {
					return;
				}

				class_1799 dropped = InfiniteResourceHelper.createNormal(stack);
				player.method_7328(dropped, true);

				// The menu path, unlike the main-hand path, follows the drop with method_7668 on
				// the slot and method_7623 on the menu.
				slot.method_7668();
				menu.method_7623();
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(InfiniteDropCreativeOnePayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();

			context.server().execute(() -> {
				// The search starts from field_8037, so an empty result at the end means no stack
				// matched.
				class_1799 infinite = class_1799.field_8037;

				// Takes the first stack that is non-empty, infinite and holds the payload's item;
				// later matches are ignored.
				for (class_1799 stack : player.method_31548().method_67533()) {
					if (stack.method_7960()) {
						continue;
					}

					if (!InfiniteResourceHelper.isInfinite(stack)) {
						continue;
					}

					if (stack.method_7909() == payload.item()) {
						infinite = stack;
						break;
					}
				}

				if (infinite.method_7960()) {
					return;
				}

				class_1799 dropped = InfiniteResourceHelper.createNormal(infinite);
				player.method_7328(dropped, true);
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(OmnipotentGameModePayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();

			context.server().execute(() -> {
				// The armour is checked when the queued task runs, not when the packet arrives.
				if (!OmnipotentArmorHandler.hasFullOmnipotentArmor(player)) {
					return;
				}

				// Only ids 0, 1 and 3 change the mode; any other value, 2 included, does nothing.
				switch (payload.gameMode()) {
					case OmnipotentGameModePayload.SURVIVAL -> player.method_7336(class_1934.field_9215);
					case OmnipotentGameModePayload.CREATIVE -> player.method_7336(class_1934.field_9220);
					case OmnipotentGameModePayload.SPECTATOR -> player.method_7336(class_1934.field_9219);
					default -> {
					}
				}
			});
		});
	}
}
