/*
 * Immutable per-player levels and experience for suggslogic and suggsdyne, saved by CODEC. Adding
 * suggslogic experience returns a new record and leaves the suggsdyne fields unchanged.
 */
package dev.miveto.system.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PlayerProgression(int suggslogicLevel, int suggsdyneLevel, int suggslogicExperience, int suggsdyneExperience) {

    private static final int MAX_SUGGSLOGIC_LEVEL = 1000;
    public static final int EXPERIENCE_PER_LEVEL = 100;

    /**
     * The saved level keys are "suggslogic" and "suggsdyne", not the component names, so existing
     * saves depend on these exact strings.
     */
    public static final Codec<PlayerProgression> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("suggslogic").forGetter(PlayerProgression::suggslogicLevel),
                    Codec.INT.fieldOf("suggsdyne").forGetter(PlayerProgression::suggsdyneLevel),
                    Codec.INT.fieldOf("suggslogicExperience").forGetter(PlayerProgression::suggslogicExperience),
                    Codec.INT.fieldOf("suggsdyneExperience").forGetter(PlayerProgression::suggsdyneExperience))
                    .apply(instance, PlayerProgression::new)
    );

    public PlayerProgression() {
        this(0, 0, 0, 0);
    }

    public PlayerProgression addSuggslogicExperience(int amount) {
        if (suggslogicLevel >= MAX_SUGGSLOGIC_LEVEL) {
            return this;
        }

        // Summed as long so a large amount cannot overflow int.
        long experience = (long) suggslogicExperience + amount;
        int level = suggslogicLevel;
        // Each 100 points becomes one level, up to 1000: level 3 with 50, plus 260, gives 310,
        // which ends at level 6 with 10 left.
        while (experience >= EXPERIENCE_PER_LEVEL && level < MAX_SUGGSLOGIC_LEVEL) {
            experience -= EXPERIENCE_PER_LEVEL;
            level++;
        }

        // At the cap any leftover is dropped: level 999 plus 250 ends at 1000 with 0.
        if (level >= MAX_SUGGSLOGIC_LEVEL) {
            level = MAX_SUGGSLOGIC_LEVEL;
            experience = 0;
        }

        return new PlayerProgression(level, suggsdyneLevel, (int) experience, suggsdyneExperience);
    }
}
