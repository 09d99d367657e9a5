/*
 * Immutable per-player record of whether the suggslogic book was given, saved as a bare boolean
 * defaulting to false.
 */
package dev.miveto.system.player;

import com.mojang.serialization.Codec;

public record PlayerBookData(boolean suggslogicBookGiven) {
    public static final Codec<PlayerBookData> CODEC =
            Codec.BOOL.xmap(PlayerBookData::new, PlayerBookData::suggslogicBookGiven);

    public PlayerBookData() {
        this(false);
    }
}
