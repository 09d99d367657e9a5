/*
 * Encodes the world first and the action second, each as an enum ordinal. StoryWorldActionHandler
 * acts only on ERASE and RESTORE, and any other StoryAction decodes fine but has no effect.
 */
package dev.miveto.network;

import dev.miveto.Miveto;
import dev.miveto.story.StoryAction;
import dev.miveto.story.StoryWorld;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Requests an action on an entire story-world at once, such as
 * {@link dev.miveto.story.StoryAction#ERASE} or
 * {@link dev.miveto.story.StoryAction#RESTORE}.
 */
public record StoryWorldActionPayload(
        StoryWorld world,
        StoryAction action
) implements class_8710 {

    public static final class_8710.class_9154<StoryWorldActionPayload> TYPE =
            new class_8710.class_9154<>(Miveto.id("story_world_action"));

    /**
     * Decoding indexes values() with the received int, so an out-of-range ordinal throws, and
     * reordering StoryWorld or StoryAction constants changes what existing ordinals mean.
     */
    public static final class_9139<class_9129, StoryWorldActionPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550.method_56432(i -> StoryWorld.values()[i], Enum::ordinal),
                    StoryWorldActionPayload::world,
                    class_9135.field_48550.method_56432(i -> StoryAction.values()[i], Enum::ordinal),
                    StoryWorldActionPayload::action,
                    StoryWorldActionPayload::new
            );

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
