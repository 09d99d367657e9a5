/*
 * Request naming one story world, one thread and one action, received on the server by
 * StoryActionHandler. The codec writes the three fields in that order and rebuilds the record
 * through its canonical constructor.
 */
package dev.miveto.network;

import dev.miveto.Miveto;
import dev.miveto.story.StoryAction;
import dev.miveto.story.StoryThread;
import dev.miveto.story.StoryWorld;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record StoryActionPayload(
        StoryWorld world,
        StoryThread thread,
        StoryAction action
) implements class_8710 {

    public static final class_8710.class_9154<StoryActionPayload> TYPE =
            new class_8710.class_9154<>(Miveto.id("story_action"));

    /**
     * Each enum crosses the wire as its ordinal int, so both sides need identical constant order;
     * decoding indexes values(), and an ordinal outside the array's range throws
     * ArrayIndexOutOfBoundsException. For example, reordering StoryThread constants silently
     * changes which thread an old ordinal means.
     */
    public static final class_9139<class_9129, StoryActionPayload> STREAM_CODEC =
            class_9139.method_56436(
                    class_9135.field_48550.method_56432(i -> StoryWorld.values()[i], Enum::ordinal),
                    StoryActionPayload::world,
                    class_9135.field_48550.method_56432(i -> StoryThread.values()[i], Enum::ordinal),
                    StoryActionPayload::thread,
                    class_9135.field_48550.method_56432(i -> StoryAction.values()[i], Enum::ordinal),
                    StoryActionPayload::action,
                    StoryActionPayload::new
            );

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
