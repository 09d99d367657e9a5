package dev.miveto.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.math.BigInteger;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Persistent record of the one tracked villain, kept with the world save so its health, position
 * and respawn state outlive the entity.
 */
public class VillainSavedData extends class_18 {
	public static final String DATA_ID = "miveto_villain";

	/**
	 * Missing fields fall back to the same values as the field initializers below, so old or
	 * partial saves load to the default state.
	 */
	private static final Codec<VillainSavedData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		Codec.STRING.optionalFieldOf("health", "1000000000000000000000").forGetter(data -> data.health.toString()),
		Codec.BOOL.optionalFieldOf("alive", Boolean.valueOf(true)).forGetter(data -> data.alive),
		Codec.BOOL.optionalFieldOf("initialized", Boolean.valueOf(false)).forGetter(data -> data.initialized),
		Codec.BOOL.optionalFieldOf("respawn_pending", Boolean.valueOf(false)).forGetter(data -> data.respawnPending),
		class_1937.field_25178.optionalFieldOf("dimension", class_1937.field_25179).forGetter(data -> data.dimension),
		Codec.DOUBLE.optionalFieldOf("x", Double.valueOf(0.0D)).forGetter(data -> data.x),
		Codec.DOUBLE.optionalFieldOf("y", Double.valueOf(100.0D)).forGetter(data -> data.y),
		Codec.DOUBLE.optionalFieldOf("z", Double.valueOf(0.0D)).forGetter(data -> data.z),
		Codec.STRING.optionalFieldOf("uuid", "").forGetter(data -> data.uuid == null ? "" : data.uuid.toString())
	).apply(instance, (String healthString, Boolean alive, Boolean initialized, Boolean respawnPending, class_5321<class_1937> dimension, Double x, Double y, Double z, String uuidString) -> {
		VillainSavedData data = new VillainSavedData();

		// Health text that does not parse, such as "abc", resets to the default instead of failing
		// the whole load.
		try {
			data.health = new BigInteger(healthString);
		} catch (NumberFormatException exception) {
			data.health = new BigInteger("1000000000000000000000");
		}

		data.alive = alive.booleanValue();
		data.initialized = initialized.booleanValue();
		data.respawnPending = respawnPending.booleanValue();
		data.dimension = dimension;
		data.x = x.doubleValue();
		data.y = y.doubleValue();
		data.z = z.doubleValue();

		// An empty string means no UUID, and malformed UUID text also leaves it null.
		if (!uuidString.isEmpty()) {
			try {
				data.uuid = UUID.fromString(uuidString);
			} catch (IllegalArgumentException ignored) {
				data.uuid = null;
			}
		}
		return data;
	}));

	public static final class_10741<VillainSavedData> TYPE = new class_10741(DATA_ID, VillainSavedData::new, CODEC, null);

	/**
	 * This default is repeated in CODEC twice; keep all three copies the same.
	 */
	private BigInteger health = new BigInteger("1000000000000000000000");
	private boolean alive = true;
	private boolean initialized = false;
	private boolean respawnPending = false;
	private class_5321<class_1937> dimension = class_1937.field_25179;
	private double x = 0.0D;
	private double y = 100.0D;
	private double z = 0.0D;
	private UUID uuid;

	/**
		Returns true if the villain state has been captured before. This is
		used so that the initial villain state is only captured once.
	*/
	public boolean isInitialized() {
		return this.initialized;
	}

	/**
		Sets whether the villain has been initialized. This should be called
		when the villain is spawned for the first time, to prevent it from
		being initialized more than once.
	*/
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
		// Every mutator calls method_80 after changing a field; any new setter should do the same.
		this.method_80();
	}

	/**
		Returns the current health of the villain.
		This is the persistent health value that is saved with the world.
	*/
	public BigInteger getHealth() {
		return this.health;
	}

	/**
		Returns whether the villain is alive or not.
		A dead villain cannot be respawned by the system.
	*/
	public boolean isAlive() {
		return this.alive;
	}

	/**
		Returns true if the villain was removed while still alive and is
		waiting to be respawned.
	*/
	public boolean isRespawnPending() {
		return this.respawnPending;
	}

	public class_5321<class_1937> getDimension() {
		return this.dimension;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public UUID getUuid() {
		return this.uuid;
	}

	/**
	 * Null and negative input both become zero, so this setter never stores negative health.
	 */
	public void setHealth(BigInteger health) {
		if (health == null) {
			health = BigInteger.ZERO;
		}

		if (health.signum() < 0) {
			health = BigInteger.ZERO;
		}

		this.health = health;
		this.method_80();
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
		this.method_80();
	}

	public void setRespawnPending(boolean respawnPending) {
		this.respawnPending = respawnPending;
		this.method_80();
	}

	/**
		Updates the stored position of the villain.
		This position is used to spawn the villain in the correct location
		when it needs to be respawned.
	*/
	public void setPosition(class_5321<class_1937> dimension, double x, double y, double z) {
		this.dimension = dimension;
		this.x = x;
		this.y = y;
		this.z = z;
		this.method_80();
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
		this.method_80();
	}

	/**
		Captures all important villain state in one call.
		This is typically used when saving the villain before it is removed
		from the world (for example when unloading chunks).
	*/
	public void capture(BigInteger health, class_5321<class_1937> dimension, double x, double y, double z, UUID uuid) {
		if (health == null) {
			health = BigInteger.ZERO;
		}

		if (health.signum() < 0) {
			health = BigInteger.ZERO;
		}

		this.health = health;
		// Zero health marks the villain dead and not pending, while positive health marks it alive
		// and pending respawn. For example, health 5 gives alive and pending, and health 0 gives
		// dead and not pending.
		this.alive = health.signum() > 0;
		// Capturing always sets initialized, so later first-load registration is skipped.
		this.initialized = true;
		this.respawnPending = this.alive;
		this.dimension = dimension;
		this.x = x;
		this.y = y;
		this.z = z;
		this.uuid = uuid;
		this.method_80();
	}
}
