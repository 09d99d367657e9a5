/*
 * Record mapping quest ids to QuestState, with CODEC for saving and STREAM_CODEC sending states as
 * ordinals. complete and setState copy the map, change the copy and return a new record. Callers
 * must store the result for the change to stick.
 */
package dev.miveto.system.player;

import com.mojang.serialization.Codec;

import dev.miveto.quest.QuestState;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlayerQuests(Map<String, QuestState> quests) {

    public static final Codec<PlayerQuests> CODEC = Codec.unboundedMap(
            Codec.STRING,
            QuestState.CODEC
    ).xmap(PlayerQuests::new, PlayerQuests::quests);

    private static final class_9139<class_9129, QuestState> QUEST_STATE_STREAM_CODEC =
            class_9135.field_48550.method_56432(value -> QuestState.values()[value], QuestState::ordinal).method_56430();

    /**
     * Encoding copies the map into a HashMap before writing.
     */
    public static final class_9139<class_9129, PlayerQuests> STREAM_CODEC =
            class_9135.<class_9129, String, QuestState, Map<String, QuestState>>method_56377(
                            HashMap::new,
                            class_9135.field_48554,
                            QUEST_STATE_STREAM_CODEC
                    )
                    .method_56432(PlayerQuests::new, quests -> new HashMap<>(quests.quests()));

    public PlayerQuests() {
        this(new HashMap<>());
    }

    public boolean hasCompleted(String id) {
        // An id never recorded maps to null, so it reports false.
        return quests.get(id) == QuestState.COMPLETED;
    }

    /**
     * Same as setState(id, QuestState.COMPLETED); the original map is left untouched.
     */
    public PlayerQuests complete(String id) {
        Map<String, QuestState> newQuests = new HashMap<>(quests);
        newQuests.put(id, QuestState.COMPLETED);
        return new PlayerQuests(newQuests);
    }

    public PlayerQuests setState(String id, QuestState state) {
        Map<String, QuestState> newQuests = new HashMap<>(quests);
        newQuests.put(id, state);
        return new PlayerQuests(newQuests);
    }
}
