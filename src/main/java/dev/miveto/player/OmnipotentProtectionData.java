/*
 * Persists a map from player UUID to an IP string as saved data in the Overworld's state manager
 * under the omnipotent_protection name. The setter and remover mark the data dirty only when the
 * map actually changes, so repeated identical writes trigger no save. Lookups are plain map
 * queries, and isIpProtected scans every value, so its cost grows with the number of entries.
 */
package dev.miveto.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class OmnipotentProtectionData extends class_18 {

    private final Map<UUID, String> protectedPlayers;

    /**
     * Copies into a HashMap of its own so that later puts and removes act on a mutable map,
     * whatever map the codec supplied.
     */
    public OmnipotentProtectionData(Map<UUID, String> protectedPlayers) {
        this.protectedPlayers = new HashMap<>(protectedPlayers);
    }

    public OmnipotentProtectionData() {
        this.protectedPlayers = new HashMap<>();
    }

    /**
     * Saved map keys must be strings, so each UUID goes through its canonical text form.
     */
    private static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
    private static final Codec<OmnipotentProtectionData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(UUID_CODEC, Codec.STRING).fieldOf("protected_players").forGetter(data -> data.protectedPlayers)
            ).apply(instance, OmnipotentProtectionData::new)
    );

    /**
     * The no-argument constructor supplies the empty instance when nothing has been saved yet, and
     * CODEC handles the protected_players field.
     */
    public static final class_10741<OmnipotentProtectionData> TYPE = new class_10741<>(
            "omnipotent_protection",
            OmnipotentProtectionData::new,
            CODEC,
            null
    );

    /**
     * Reads the data from the Overworld's persistent state manager,
     * or returns an empty instance if the Overworld is not loaded.
     */
    public static OmnipotentProtectionData get(MinecraftServer server) {
        class_3218 overworld = server.method_3847(class_3218.field_25179);
        // This fallback is not held by any state manager, so changes made to it are not saved.
        if (overworld == null) return new OmnipotentProtectionData();
        return overworld.method_17983().method_17924(TYPE);
    }

    public void setProtected(UUID uuid, String ip) {
        // put returns the old IP or null, so the equality test marks the data dirty for a new UUID
        // or a changed IP. Re-adding the same UUID with the same IP leaves it clean, and a null ip
        // throws NullPointerException here.
        String previous = protectedPlayers.put(uuid, ip);
        if (!ip.equals(previous)) {
            method_80();
        }
    }

    public void removeProtection(UUID uuid) {
        // remove returns null for an absent UUID, so removing an unknown player does not mark the
        // data dirty.
        if (protectedPlayers.remove(uuid) != null) {
            method_80();
        }
    }

    public boolean isProtected(UUID uuid) {
        return protectedPlayers.containsKey(uuid);
    }

    /**
     * Returns null when the UUID has no protection entry.
     */
    public String getProtectedIp(UUID uuid) {
        return protectedPlayers.get(uuid);
    }

    /**
     * A value match does not say which UUID holds the IP; several UUIDs may share one.
     */
    public boolean isIpProtected(String ip) {
        return protectedPlayers.containsValue(ip);
    }
}
