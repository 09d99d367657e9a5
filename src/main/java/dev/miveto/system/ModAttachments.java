/*
 * Registers the per-player Fabric attachments that hold progression, quest states, book data and
 * the omnipotent teleport and inventory-lock flags. Each attachment gets a default from its
 * initializer, a Codec for saving, and copyOnDeath so the value survives respawn. Those with
 * syncWith also send updates to the owning player only, using the class_9139 stream codecs
 * declared above them. Static fields initialize in order, so each stream codec must stay above the
 * attachment that uses it.
 */
package dev.miveto.system;

import com.mojang.serialization.Codec;

import dev.miveto.Miveto;
import dev.miveto.quest.QuestState;
import dev.miveto.system.player.PlayerBookData;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.PlayerQuests;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class ModAttachments {
    /**
     * Fields are written and read in this order and passed positionally to the constructor, so the
     * order must match the record's components.
     */
    private static final class_9139<class_9129, PlayerProgression> PLAYER_PROGRESSION_STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48550.method_56430(), PlayerProgression::suggslogicLevel,
            class_9135.field_48550.method_56430(), PlayerProgression::suggsdyneLevel,
            class_9135.field_48550.method_56430(), PlayerProgression::suggslogicExperience,
            class_9135.field_48550.method_56430(), PlayerProgression::suggsdyneExperience,
            PlayerProgression::new
    );

    /**
     * A QuestState travels as its ordinal. Reordering the QuestState constants changes the meaning
     * of sent values, and an index outside values() throws on decode.
     */
    private static final class_9139<class_9129, QuestState> QUEST_STATE_STREAM_CODEC =
            class_9135.field_48550.method_56432(value -> QuestState.values()[value], QuestState::ordinal).method_56430();

    /**
     * Decodes into a HashMap of String keys to quest states, then wraps it in PlayerQuests;
     * encoding copies the record's map first.
     */
    private static final class_9139<class_9129, PlayerQuests> PLAYER_QUESTS_STREAM_CODEC =
            class_9135.<class_9129, String, QuestState, Map<String, QuestState>>method_56377(
                            HashMap::new,
                            class_9135.field_48554,
                            QUEST_STATE_STREAM_CODEC
                    )
                    .method_56432(PlayerQuests::new, quests -> new HashMap<>(quests.quests()));

    public static final AttachmentType<PlayerProgression> PLAYER_PROGRESSION = AttachmentRegistry.create(
            Miveto.id("player_progression"),
            builder -> builder
                    .initializer(PlayerProgression::new)
                    .persistent(PlayerProgression.CODEC)
                    .copyOnDeath()
                    .syncWith(PLAYER_PROGRESSION_STREAM_CODEC, AttachmentSyncPredicate.targetOnly())
    );

    public static final AttachmentType<PlayerQuests> PLAYER_QUESTS = AttachmentRegistry.create(
            Miveto.id("player_quests"),
            builder -> builder
                    .initializer(PlayerQuests::new)
                    .persistent(PlayerQuests.CODEC)
                    .copyOnDeath()
                    .syncWith(PLAYER_QUESTS_STREAM_CODEC, AttachmentSyncPredicate.targetOnly())
    );

    /**
     * Has no syncWith, so this data is not set up for syncing; the same holds for both
     * inventory-lock flags.
     */
    public static final AttachmentType<PlayerBookData> PLAYER_BOOK_DATA = AttachmentRegistry.create(
            Miveto.id("player_book_data"),
            builder -> builder
                    .initializer(PlayerBookData::new)
                    .persistent(PlayerBookData.CODEC)
                    .copyOnDeath()
    );

    /**
     * Declared ahead of TELEPORT_UNLOCKED so it is already set when that field's initializer runs.
     */
    private static final class_9139<class_9129, Boolean> TELEPORT_UNLOCKED_STREAM_CODEC = class_9135.field_48547.method_56430();

    public static final AttachmentType<Boolean> TELEPORT_UNLOCKED = AttachmentRegistry.create(
            Miveto.id("omnipotent_teleport_unlocked"),
            builder -> builder
                    .initializer(() -> false)
                    .persistent(Codec.BOOL)
                    .copyOnDeath()
                    .syncWith(TELEPORT_UNLOCKED_STREAM_CODEC,
                            AttachmentSyncPredicate.targetOnly())
    );

    public static final AttachmentType<Boolean> INVENTORY_LOCK = AttachmentRegistry.create(
            Miveto.id("omnipotent_inventory_lock"),
            builder -> builder
                    .initializer(() -> false)
                    .persistent(Codec.BOOL)
                    .copyOnDeath()
    );

    public static final AttachmentType<Boolean> INVENTORY_LOCK_INITIALIZED = AttachmentRegistry.create(
            Miveto.id("omnipotent_inventory_lock_initialized"),
            builder -> builder
                    .initializer(() -> false)
                    .persistent(Codec.BOOL)
                    .copyOnDeath()
    );

    /**
     * Only logs; calling it forces class initialization, which runs the static
     * AttachmentRegistry.create calls above.
     */
    public static void register() {
        Miveto.LOGGER.info("Registered Attachments");
    }

}
