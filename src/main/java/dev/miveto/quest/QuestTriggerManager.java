/*
 * Connects server events to quest completion and to a one-time book grant. register hooks four
 * Fabric events: kills made by a class_3222 go to onKill, which matches the killed entity's type
 * against four constants; joins run giveBookIfNeeded; deaths of a class_3222 reach onPlayerDeath;
 * and the end of each server tick checks every listed player's level in checkDimension. Every
 * quest outcome passes through complete into QuestManager.completeQuest. onCraft and
 * onEnterDimension are public and are registered to no event in this class.
 */
package dev.miveto.quest;

import dev.miveto.item.SuggsItem;
import dev.miveto.registry.ModItems;
import dev.miveto.system.ModAttachments;
import dev.miveto.system.player.PlayerBookData;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public final class QuestTriggerManager {
    private QuestTriggerManager() {
    }

    /**
     * Each call adds another listener to each of the four events, so calling this twice would make
     * every trigger fire twice.
     */
    public static void register() {
        registerKillTrigger();
        registerDeathTrigger();
        registerLoginTrigger();
        registerDimensionTrigger();
    }

    private static void giveBookIfNeeded(class_3222 player) {
        // Returns the player's attached PlayerBookData, creating one when none is attached, so the
        // flag check below works on a first join.
        PlayerBookData data = player.getAttachedOrCreate(ModAttachments.PLAYER_BOOK_DATA);
        if (data.suggslogicBookGiven()) return;

        // The flag is written only after method_7394 has been called with the new class_1799. The
        // whole attachment is replaced by new PlayerBookData(true), so later joins return at the
        // check above for as long as that attachment stays.
        player.method_31548().method_7394(new class_1799(ModItems.SUGGSLOGIC_BOOK));
        player.setAttached(ModAttachments.PLAYER_BOOK_DATA, new PlayerBookData(true));
    }

    private static void registerKillTrigger() {
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((level, killer, killedEntity) -> {
            // Only kills whose killer is a class_3222 count; kills made by any other entity are
            // ignored.
            if (!(killer instanceof class_3222 player)) return;
            onKill(player, killedEntity);
        });
    }

    public static void onKill(class_3222 player, class_1297 entity) {
        class_1299<?> type = entity.method_5864();

        // Types are compared by reference against the class_1299 constants. A type that matches
        // none of the four completes nothing.
        if (type == class_1299.field_6119) {
            complete(player, ModQuests.DEFEAT_WITHER);
        } else if (type == class_1299.field_6116) {
            complete(player, ModQuests.DEFEAT_ENDER_DRAGON);
        } else if (type == class_1299.field_38095) {
            complete(player, ModQuests.DEFEAT_WARDEN);
        } else if (type == class_1299.field_6086) {
            complete(player, ModQuests.DEFEAT_ELDER_GUARDIAN);
        }
    }

    private static void registerDeathTrigger() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (!(entity instanceof class_3222 player)) return;
            onPlayerDeath(player);
        });
    }

    private static void onPlayerDeath(class_3222 player) {
    }

    private static void registerLoginTrigger() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            onPlayerJoin(player);
        });
    }

    private static void onPlayerJoin(class_3222 player) {
        giveBookIfNeeded(player);
    }

    public static void onCraft(class_3222 player, class_1799 crafted) {
        // Returns early when method_7960 is true for the crafted value, so no quest is checked.
        if (crafted.method_7960()) return;

        class_1792 item = crafted.method_7909();
        // instanceof also matches subclasses, so any SuggsItem subtype completes FIRST_STEP.
        if (item instanceof SuggsItem) {
            complete(player, ModQuests.FIRST_STEP);
        }
    }

    public static void onEnterDimension(class_3222 player, class_1937 level) {
        // Compares the result of method_27983 by reference with two keys; any other level
        // completes nothing.
        if (level.method_27983() == class_1937.field_25180) {
            complete(player, ModQuests.ENTER_NETHER);
        } else if (level.method_27983() == class_1937.field_25181) {
            complete(player, ModQuests.ENTER_END);
        }
    }

    private static void registerDimensionTrigger() {
        // Runs after every server tick for each player in the list. A player who stays in either
        // level therefore reaches complete on every tick, not just on arrival, and what repeated
        // completion does is left to QuestManager.completeQuest.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                checkDimension(player);
            }
        });
    }

    private static void checkDimension(class_3222 player) {
        class_1937 level = player.method_51469();
        if (level.method_27983() == class_1937.field_25180) {
            complete(player, ModQuests.ENTER_NETHER);
        }
        // This is a separate if rather than an else, but a level has one key, so at most one
        // branch fires per call.
        if (level.method_27983() == class_1937.field_25181) {
            complete(player, ModQuests.ENTER_END);
        }
    }

    /**
     * All triggers in this class complete quests only through this one delegation.
     */
    public static void complete(class_3222 player, Quest quest) {
        QuestManager.completeQuest(player, quest);
    }
}
