/*
 * Immutable quest definition: id, translation keys, two integer rewards, starting state.
 */
package dev.miveto.quest;

public record Quest(
        String id,
        String nameKey,
        String descriptionKey,
        int suggslogicReward,
        int suggsdyneReward,
        QuestState defaultState
) {}
