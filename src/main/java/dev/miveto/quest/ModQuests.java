/*
 * Defines a fixed set of 26 quests as static constants and gathers them into two lists. Each
 * constant's initializer passes its Quest through the private register helper, which appends it to
 * QUESTS in declaration order. ALL is a separate immutable list with its own written order. Every
 * quest here starts AVAILABLE with a suggsdyne reward of 0 and title and description keys of the
 * form quest.miveto.<id>.title and .description; only the suggslogic amount varies.
 */
package dev.miveto.quest;

import java.util.ArrayList;
import java.util.List;

/**
 * Static initializers run top to bottom on first use of the class, so field order here fixes the
 * order of QUESTS and decides whether ALL sees initialized constants.
 */
public class ModQuests {
    /**
     * Must stay above every quest, because register adds to it while they initialize, and a later
     * declaration would still be null then and throw. It is a public mutable ArrayList, so any
     * later add changes what every reader sees.
     */
    public static final List<Quest> QUESTS = new ArrayList<>();

    // ---------------- Starting Quest ----------------
    public static final Quest ENTER_NETHER = register(new Quest(
            "enter_nether",
            "quest.miveto.enter_nether.title",
            "quest.miveto.enter_nether.description",
            150,
            0,
            QuestState.AVAILABLE
    ));

    // ---------------- Main Storyline Quests ----------------
    public static final Quest FIND_FORTRESS = register(new Quest(
            "find_fortress",
            "quest.miveto.find_fortress.title",
            "quest.miveto.find_fortress.description",
            200,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 250 SuggsLogic, third in both QUESTS and ALL.
     */
    public static final Quest DEFEAT_BLAZE = register(new Quest(
            "defeat_blaze",
            "quest.miveto.defeat_blaze.title",
            "quest.miveto.defeat_blaze.description",
            250,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 500 SuggsLogic; declared fourth, so it sits at index 3 of QUESTS and also fourth in ALL.
     */
    public static final Quest ENTER_END = register(new Quest(
            "enter_end",
            "quest.miveto.enter_end.title",
            "quest.miveto.enter_end.description",
            500,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 300 SuggsLogic, at index 4 in both lists.
     */
    public static final Quest FIND_BASTION = register(new Quest(
            "find_bastion",
            "quest.miveto.find_bastion.title",
            "quest.miveto.find_bastion.description",
            300,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * Declared before ENTER_BASTION_TREASURE, so QUESTS holds this at index 5 and the treasure
     * quest at 6, while ALL has them the other way round; code reading one list gets a different
     * sequence from the other.
     */
    public static final Quest OBTAIN_NETHERITE = register(new Quest(
            "obtain_netherite",
            "quest.miveto.obtain_netherite.title",
            "quest.miveto.obtain_netherite.description",
            500,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * The id is bastion_treasure, not the field name; quest state is keyed by id, so renaming the
     * field keeps progress, but changing the id string no longer matches state already recorded
     * under the old one.
     */
    public static final Quest ENTER_BASTION_TREASURE = register(new Quest(
            "bastion_treasure",
            "quest.miveto.bastion_treasure.title",
            "quest.miveto.bastion_treasure.description",
            450,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1500 SuggsLogic, the same amount as FULL_NETHERITE and FIRST_STEP.
     */
    public static final Quest DEFEAT_WITHER = register(new Quest(
            "defeat_wither",
            "quest.miveto.defeat_wither.title",
            "quest.miveto.defeat_wither.description",
            1500,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 2000 SuggsLogic; DEFEAT_ENDER_DRAGON_AGAIN has its own id, so completing this one does not
     * mark that one complete.
     */
    public static final Quest DEFEAT_ENDER_DRAGON = register(new Quest(
            "defeat_ender_dragon",
            "quest.miveto.defeat_ender_dragon.title",
            "quest.miveto.defeat_ender_dragon.description",
            2000,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 2500 SuggsLogic, the largest in the main storyline; the ten quests from ENTER_NETHER through
     * here total 8350 (150+200+250+500+300+500+450+1500+2000+2500).
     */
    public static final Quest DEFEAT_WARDEN = register(new Quest(
            "defeat_warden",
            "quest.miveto.defeat_warden.title",
            "quest.miveto.defeat_warden.description",
            2500,
            0,
            QuestState.AVAILABLE
    ));

    // ---------------- Dimensional Quests ----------------
    public static final Quest FIND_ANCIENT_CITY = register(new Quest(
            "find_ancient_city",
            "quest.miveto.find_ancient_city.title",
            "quest.miveto.find_ancient_city.description",
            700,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1000 SuggsLogic, the same as OBTAIN_ELYTRA and BEACON.
     */
    public static final Quest SURVIVE_DEEP_DARK = register(new Quest(
            "survive_deep_dark",
            "quest.miveto.survive_deep_dark.title",
            "quest.miveto.survive_deep_dark.description",
            1000,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 750 SuggsLogic, matching DEFEAT_RAID.
     */
    public static final Quest FIND_END_CITY = register(new Quest(
            "find_end_city",
            "quest.miveto.find_end_city.title",
            "quest.miveto.find_end_city.description",
            750,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1000 SuggsLogic, index 13 in both lists.
     */
    public static final Quest OBTAIN_ELYTRA = register(new Quest(
            "obtain_elytra",
            "quest.miveto.obtain_elytra.title",
            "quest.miveto.obtain_elytra.description",
            1000,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1200 SuggsLogic; the five dimensional quests together give 4650 (700+1000+750+1000+1200).
     */
    public static final Quest DEFEAT_ENDER_DRAGON_AGAIN = register(new Quest(
            "defeat_ender_dragon_again",
            "quest.miveto.defeat_ender_dragon_again.title",
            "quest.miveto.defeat_ender_dragon_again.description",
            1200,
            0,
            QuestState.AVAILABLE
    ));

    // ---------------- Optional Side Quests ----------------
    public static final Quest FIND_OCEAN_MONUMENT = register(new Quest(
            "find_ocean_monument",
            "quest.miveto.find_ocean_monument.title",
            "quest.miveto.find_ocean_monument.description",
            500,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 900 SuggsLogic, the largest of the optional side quests.
     */
    public static final Quest DEFEAT_ELDER_GUARDIAN = register(new Quest(
            "defeat_elder_guardian",
            "quest.miveto.defeat_elder_guardian.title",
            "quest.miveto.defeat_elder_guardian.description",
            900,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 600 SuggsLogic, the same as FULL_DIAMOND.
     */
    public static final Quest FIND_WOODLAND_MANSION = register(new Quest(
            "find_woodland_mansion",
            "quest.miveto.find_woodland_mansion.title",
            "quest.miveto.find_woodland_mansion.description",
            600,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 750 SuggsLogic; the four side quests total 2750 (500+900+600+750).
     */
    public static final Quest DEFEAT_RAID = register(new Quest(
            "defeat_raid",
            "quest.miveto.defeat_raid.title",
            "quest.miveto.defeat_raid.description",
            750,
            0,
            QuestState.AVAILABLE
    ));

    // ---------------- Master / Endgame Quests ----------------
    public static final Quest FULL_DIAMOND = register(new Quest(
            "full_diamond",
            "quest.miveto.full_diamond.title",
            "quest.miveto.full_diamond.description",
            600,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1500 SuggsLogic, two and a half times the 600 of FULL_DIAMOND.
     */
    public static final Quest FULL_NETHERITE = register(new Quest(
            "full_netherite",
            "quest.miveto.full_netherite.title",
            "quest.miveto.full_netherite.description",
            1500,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1000 SuggsLogic, index 21 in both lists.
     */
    public static final Quest BEACON = register(new Quest(
            "beacon",
            "quest.miveto.beacon.title",
            "quest.miveto.beacon.description",
            1000,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 1500 SuggsLogic; the four master quests total 4600 (600+1500+1000+1500).
     */
    public static final Quest FIRST_STEP = register(new Quest(
            "first_step",
            "quest.miveto.first_step.title",
            "quest.miveto.first_step.description",
            1500,
            0,
            QuestState.AVAILABLE
    ));

    // ---------------- No Death Quests ----------------
    public static final Quest KILL_WARDEN_WITHOUT_DEATH = register(new Quest(
            "warden_no_death",
            "quest.miveto.warden_no_death.title",
            "quest.miveto.warden_no_death.description",
            3500,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 3000 SuggsLogic; like the other no-death quests, its id (wither_no_death) differs from its
     * field name.
     */
    public static final Quest KILL_WITHER_WITHOUT_DEATH = register(new Quest(
            "wither_no_death",
            "quest.miveto.wither_no_death.title",
            "quest.miveto.wither_no_death.description",
            3000,
            0,
            QuestState.AVAILABLE
    ));

    /**
     * 4000 SuggsLogic, the highest reward here; all 26 quests together award 30850. ALL is
     * declared after this constant, and List.of rejects nulls, so moving ALL above any quest would
     * make class initialization throw.
     */
    public static final Quest KILL_DRAGON_WITHOUT_DEATH = register(new Quest(
            "dragon_no_death",
            "quest.miveto.dragon_no_death.title",
            "quest.miveto.dragon_no_death.description",
            4000,
            0,
            QuestState.AVAILABLE
    ));

    // ---------------- Register helper ----------------
    private static Quest register(Quest quest) {
        // Appends without checking for duplicates, so registering the same quest twice would list
        // it twice; the quest is returned so that each constant is created and listed in one
        // expression.
        QUESTS.add(quest);
        return quest;
    }

    // ---------------- Registration method ----------------
    public static void register() {
        // Just forces the quests to be registered in the QUESTS list
    }

    // ---------------- Ordered list of all quests ----------------
    public static final List<Quest> ALL = List.of(
            ENTER_NETHER,
            FIND_FORTRESS,
            DEFEAT_BLAZE,
            ENTER_END,
            FIND_BASTION,
            ENTER_BASTION_TREASURE,
            OBTAIN_NETHERITE,
            DEFEAT_WITHER,
            DEFEAT_ENDER_DRAGON,
            DEFEAT_WARDEN,
            FIND_ANCIENT_CITY,
            SURVIVE_DEEP_DARK,
            FIND_END_CITY,
            OBTAIN_ELYTRA,
            DEFEAT_ENDER_DRAGON_AGAIN,
            FIND_OCEAN_MONUMENT,
            DEFEAT_ELDER_GUARDIAN,
            FIND_WOODLAND_MANSION,
            DEFEAT_RAID,
            FULL_DIAMOND,
            FULL_NETHERITE,
            BEACON,
            FIRST_STEP,
            KILL_WARDEN_WITHOUT_DEATH,
            KILL_WITHER_WITHOUT_DEATH,
            KILL_DRAGON_WITHOUT_DEATH
    );
}
