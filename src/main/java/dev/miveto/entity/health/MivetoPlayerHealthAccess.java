/*
 * Getter and setter for a player's BigInteger health, reached by casting the player object.
 */
package dev.miveto.entity.health;

import java.math.BigInteger;

public interface MivetoPlayerHealthAccess {
    BigInteger miveto$getHealth();

    void miveto$setHealth(BigInteger health);
}
