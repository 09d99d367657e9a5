/*
 * Keeps one saved record of the sword villain in step with the live entity and respawns the
 * villain when it was removed while still alive. Entity hooks write health, position, UUID and
 * flags into VillainSavedData kept with the overworld. The end-of-tick handler reads those flags
 * and calls ensureVillainExists, which spawns a copy only when no villain is found in any level.
 * getData throws if the overworld is absent, so every path needs a running overworld.
 */
package dev.miveto.data;

import dev.miveto.entity.VillainDescendingSwordEntity;
import dev.miveto.registry.ModEntities;

import java.math.BigInteger;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

public final class VillainSavedDataManager {
	private VillainSavedDataManager() {
	}

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(VillainSavedDataManager::tick);

		// The first load of any villain seeds the record; later loads return early because
		// initialized is already set.
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity instanceof VillainDescendingSwordEntity villain) {
				registerInitialVillain(villain);
			}
		});
	}
	/**
	 * The record always lives in the overworld's storage, whatever dimension the villain is in, so
	 * one copy serves every level.
	 */
	public static VillainSavedData getData(MinecraftServer server) {
		class_3218 overworld = server.method_3847(class_1937.field_25179);
		if (overworld == null) {
			throw new IllegalStateException("Overworld is not available.");
		}
		return overworld.method_17983().method_17924(VillainSavedData.TYPE);
	}
	private static void tick(MinecraftServer server) {
		var data = getData(server);
		if (!data.isInitialized()) {
			return;
		}
		// A record with zero health is treated as dead even if alive is still true.
		if (!data.isAlive() || data.getHealth().signum() <= 0) {
			return;
		}
		if (!data.isRespawnPending()) {
			return;
		}
		ensureVillainExists(server, data);
	}

	private static void ensureVillainExists(MinecraftServer server, VillainSavedData data) {
		if (!data.isRespawnPending()) {
			return;
		}
		if (!data.isAlive() || data.getHealth().signum() <= 0) {
			data.setRespawnPending(false);
			return;
		}
		class_3218 level = server.method_3847(data.getDimension());

		// A missing target level leaves respawnPending set, so the next tick retries.
		if (level == null) {
			return;
		}
		// A villain already present anywhere cancels the respawn, which stops this path from
		// making duplicates.
		if (hasAnyVillain(server)) {
			data.setRespawnPending(false);
			return;
		}
		spawnVillain(level, data);
	}

	public static boolean hasAnyVillain(MinecraftServer server) {
		// A box this large spans every reachable coordinate, so each level's query covers every
		// villain it can return.
		final double MIN = -30_000_000;
		final double MAX = 30_000_000;
		class_238 searchBox = new class_238(MIN, MIN, MIN, MAX, MAX, MAX);
		for (class_3218 level : server.method_3738()) {
			if (!level.method_18467(VillainDescendingSwordEntity.class, searchBox).isEmpty()) {
				return true;
			}
		}
		return false;
	}
	private static void spawnVillain(class_3218 level, VillainSavedData data) {
		if (!data.isAlive()) {
			return;
		}
		if (data.getHealth().signum() <= 0) {
			data.setHealth(BigInteger.ZERO);
			data.setAlive(false);
			data.setRespawnPending(false);
			return;
		}
		if (hasAnyVillain(level.method_8503())) {
			return;
		}
		VillainDescendingSwordEntity villain = ModEntities.VILLAIN_DESCENDING_SWORD.method_5883(level, class_3730.field_52444);

		if (villain == null) {
			return;
		}
		villain.method_5814(data.getX(), data.getY(), data.getZ());
		villain.setMivetoHealth(data.getHealth());
		// setMivetoHealth may leave the entity dead for the stored value; the record is then
		// closed out as a final death instead of being spawned.
		if (!villain.isVillainAlive()) {
			data.setHealth(BigInteger.ZERO);
			data.setAlive(false);
			data.setRespawnPending(false);
			return;
		}
		// If the level rejects the entity, respawnPending stays true and the spawn is retried on a
		// later tick.
		if (!level.method_8649(villain)) {
			return;
		}
		data.setRespawnPending(false);
		data.setUuid(villain.method_5667());
		// The record is refreshed from the spawned entity, since its position and health may
		// differ from the values passed in.
		data.setPosition(level.method_27983(), villain.method_23317(), villain.method_23318(), villain.method_23321());
		data.setHealth(villain.getMivetoHealth());
		data.setAlive(true);
	}
	public static void saveBeforeRemoval(VillainDescendingSwordEntity villain, class_1297.class_5529 reason) {
		if (!(villain.method_37908() instanceof class_3218 serverLevel)) {
			return;
		}
		MinecraftServer server = serverLevel.method_8503();
		VillainSavedData data = getData(server);
		if (!villain.isVillainAlive()) {
			saveFinalDeath(villain);
			return;
		}
		// capture sets respawnPending to true whenever health is positive, so the tick handler
		// brings the villain back after it is unloaded or removed.
		data.capture(
			villain.getMivetoHealth(),
			serverLevel.method_27983(),
			villain.method_23317(),
			villain.method_23318(),
			villain.method_23321(),
			villain.method_5667()
		);
	}

	public static void saveFinalDeath(VillainDescendingSwordEntity villain) {
		if (!(villain.method_37908() instanceof class_3218 serverLevel)) {
			return;
		}
		MinecraftServer server = serverLevel.method_8503();
		VillainSavedData data = getData(server);
		data.setHealth(BigInteger.ZERO);
		data.setAlive(false);
		data.setRespawnPending(false);
		data.setUuid(villain.method_5667());
		data.setPosition(serverLevel.method_27983(), villain.method_23317(), villain.method_23318(), villain.method_23321());
	}
	public static void registerInitialVillain(VillainDescendingSwordEntity villain) {
		if (!(villain.method_37908() instanceof class_3218 serverLevel)) {
			return;
		}

		MinecraftServer server = serverLevel.method_8503();
		VillainSavedData data = getData(server);

		if (data.isInitialized()) {
			return;
		}

		// capture marks a live villain as pending respawn. If a later tick finds a villain in a
		// level, ensureVillainExists clears that flag without spawning.
		data.capture(
			villain.getMivetoHealth(),
			serverLevel.method_27983(),
			villain.method_23317(),
			villain.method_23318(),
			villain.method_23321(),
			villain.method_5667()
		);

		data.setInitialized(true);
	}
	public static void updateVillain(
		VillainDescendingSwordEntity villain
	) {
		if (!(villain.method_37908() instanceof class_3218 serverLevel)) {
			return;
		}
		// Removed entities are skipped so that an update cannot overwrite the pending-respawn
		// state that saveBeforeRemoval recorded.
		if (villain.method_31481()) {
			return;
		}
		MinecraftServer server = serverLevel.method_8503();
		VillainSavedData data = getData(server);
		if (!villain.isVillainAlive()) {
			data.setHealth(BigInteger.ZERO);
			data.setAlive(false);
			data.setRespawnPending(false);
			data.setUuid(villain.method_5667());
			return;
		}
		data.setHealth(villain.getMivetoHealth());
		data.setAlive(true);
		data.setPosition(
			serverLevel.method_27983(),

			villain.method_23317(),
			villain.method_23318(),
			villain.method_23321()
		);
		data.setUuid(villain.method_5667());
		// A live, tracked villain exists, so no respawn should be queued.
		data.setRespawnPending(false);
	}
}
