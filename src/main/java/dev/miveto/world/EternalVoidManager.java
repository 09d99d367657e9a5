/*
 * Moves a server player into the eternal void, into the art gallery or from the art gallery back
 * to the overworld. Each public send method looks up the target world, builds a transition to a
 * fixed spot there and passes it to forceTeleport. forceTeleport raises a per-thread flag for the
 * length of the teleport call, and isForcedTeleport lets other code on the same thread read that
 * flag. Each send method returns false without teleporting when the target world is missing or the
 * player is in the wrong dimension, and true once the teleport call has returned.
 */
package dev.miveto.world;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

public final class EternalVoidManager {
	/**
	 * The 0.5 offsets on X and Z put the arrival point at the centre of the block column at 0, 0
	 * rather than on its corner.
	 */
	private static final double X = 0.5D;
	private static final double Y = 100.0D;
	private static final double Z = 0.5D;

	// True on this thread while forceTeleport is running.
	private static final ThreadLocal<Boolean> FORCED_TELEPORT = ThreadLocal.withInitial(() -> false);

	private EternalVoidManager() {
	}

	/**
	 * Only meaningful on the thread that runs forceTeleport; other threads always see false.
	 */
	public static boolean isForcedTeleport() {
		return FORCED_TELEPORT.get();
	}

	public static boolean sendPlayer(class_3222 player) {
		// Already in the eternal void: returns false so a second call does not teleport the player
		// again.
		if (player.method_51469().method_27983() == ModDimensions.ETERNAL_VOID) {
			return false;
		}

		class_3218 eternalVoid = player.method_5682().method_3847(ModDimensions.ETERNAL_VOID);
		if (eternalVoid == null) {
			return false;
		}

		// Keeps the player's own yaw and pitch so only position and dimension change on arrival.
		class_5454 transition = new class_5454(
			eternalVoid,
			new class_243(X, Y, Z),
			class_243.field_1353,
			player.method_36454(),
			player.method_36455(),
			false,
			false,
			Set.of(),
			class_5454.field_52245
		);

		forceTeleport(player, transition);
		return true;
	}

	/**
	 * Unlike sendPlayerToArtGallery, this skips the welcome message, and neither method checks the
	 * player's current dimension.
	 */
	public static boolean sendOmnipotentPlayerToArtGallery(class_3222 player) {
		class_3218 artGallery = player.method_5682().method_3847(ModDimensions.ART_GALLERY);
		if (artGallery == null) {
			return false;
		}

		class_5454 transition = new class_5454(
			artGallery,
			new class_243(X, 50.0D, Z),
			class_243.field_1353,
			player.method_36454(),
			player.method_36455(),
			false,
			false,
			Set.of(),
			class_5454.field_52245
		);

		forceTeleport(player, transition);
		return true;
	}

	public static boolean sendPlayerToArtGallery(class_3222 player) {
		class_3218 artGallery = player.method_5682().method_3847(ModDimensions.ART_GALLERY);
		if (artGallery == null) {
			return false;
		}

		class_5454 transition = new class_5454(
				artGallery,
				new class_243(X, 50.0D, Z),
				class_243.field_1353,
				player.method_36454(),
				player.method_36455(),
				false,
				false,
				Set.of(),
				class_5454.field_52245
		);

		forceTeleport(player, transition);
		// Sent after the teleport, so the message reaches the player once they are in the gallery.
		player.method_64398(class_2561.method_43470("Welcome to the Art Gallery!"));
		return true;
	}

	/**
	 * The only way back offered here, and it works only from inside the art gallery.
	 */
	public static boolean sendPlayerFromArtGallery(class_3222 player) {
		if (player.method_51469().method_27983() != ModDimensions.ART_GALLERY) {
			return false;
		}

		// Arrives at the same 0.5, 100, 0.5 spot used for the eternal void, but in the overworld.
		class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
		if (overworld == null) {
			return false;
		}

		class_5454 transition = new class_5454(
				overworld,
				new class_243(X, Y, Z),
				class_243.field_1353,
				player.method_36454(),
				player.method_36455(),
				false,
				false,
				Set.of(),
				class_5454.field_52245
		);

		forceTeleport(player, transition);
		player.method_64398(class_2561.method_43470("You left the Art Gallery."));
		return true;
	}

	public static void forceTeleport(class_3222 player, class_5454 transition) {
		FORCED_TELEPORT.set(true);
		try {
			player.method_61275(transition);
		} finally {
			// Cleared in finally so an exception from the teleport cannot leave the flag stuck at
			// true for later work on this thread.
			FORCED_TELEPORT.set(false);
		}
	}
}
