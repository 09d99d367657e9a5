/*
 * Changes a player's quest progress held in the PLAYER_QUESTS attachment and creates the
 * attachment on first use. Both methods read the current PlayerQuests, call one of its update
 * methods, and attach the returned value back.
 */
package dev.miveto.quest;

import dev.miveto.system.ModAttachments;
import dev.miveto.system.player.PlayerQuests;
import dev.miveto.system.player.ProgressionManager;

import net.minecraft.class_3222;

public class QuestManager {

    public static void startQuest(class_3222 player, Quest quest) {
        PlayerQuests quests = player.getAttachedOrCreate(ModAttachments.PLAYER_QUESTS);

        // Any recorded state for the id, including COMPLETED, blocks a start, so this method never
        // moves a recorded quest back to ACTIVE.
        if (quests.quests().containsKey(quest.id()))
            return;

        player.setAttached(ModAttachments.PLAYER_QUESTS,
                quests.setState(quest.id(), QuestState.ACTIVE)
        );
    }

    public static void completeQuest(class_3222 player, Quest quest) {
        PlayerQuests quests = player.getAttachedOrCreate(ModAttachments.PLAYER_QUESTS);

        // Repeat calls after completion return here, so the reward is granted at most once; the
        // completed state is stored before the experience is added.
        if (quests.hasCompleted(quest.id()))
            return;
        System.out.println("Giving reward");
        // Update quest state
        player.setAttached(
                ModAttachments.PLAYER_QUESTS,
                quests.complete(quest.id())
        );

        // Give SuggsLogic reward
        if (quest.suggslogicReward() > 0) {
            // A reward of 0 or less skips this call entirely.
            ProgressionManager.addSuggslogicExperience(
                    player,
                    quest.suggslogicReward()
            );
        }
    }
}
