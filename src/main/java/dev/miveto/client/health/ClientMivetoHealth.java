package dev.miveto.client.health;

import dev.miveto.entity.health.MivetoPlayerHealthManager;

import java.math.BigInteger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Unbounded health value read by the HUD and the death-screen check. It holds 20 until setHealth
 * is first called.
 */
@Environment(EnvType.CLIENT)
public final class ClientMivetoHealth {
    private static BigInteger health = MivetoPlayerHealthManager.DEFAULT_MAX_HEALTH;

    private ClientMivetoHealth() {
    }

    public static BigInteger getHealth() {
        return health;
    }

    public static void setHealth(BigInteger value) {
        health = value;
    }
}
