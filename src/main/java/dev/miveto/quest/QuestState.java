/*
 * Quest lifecycle states, serialized by constant name; renaming a constant makes valueOf throw on
 * previously stored names.
 */
package dev.miveto.quest;

import com.mojang.serialization.Codec;

public enum QuestState {
    LOCKED, AVAILABLE, ACTIVE, COMPLETED;
    public static final Codec<QuestState> CODEC = Codec.STRING.xmap(QuestState::valueOf, Enum::name);
}
