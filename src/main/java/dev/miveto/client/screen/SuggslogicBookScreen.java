/*
 * Draws a centred 460-by-330 panel with the client player's Suggslogic level, an experience bar
 * and a scrollable list of the quests in ModQuests.ALL, each with its current state. method_25394
 * reads the player's progression and quest attachments again on every frame, so nothing here is
 * cached. The scroll field is the only mutable state. method_25426 resets it, the mouse-wheel
 * override moves it, and rendering clamps it once more before the list is laid out.
 */
package dev.miveto.client.screen;

import dev.miveto.quest.ModQuests;
import dev.miveto.quest.Quest;
import dev.miveto.quest.QuestState;
import dev.miveto.system.ModAttachments;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.PlayerQuests;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SuggslogicBookScreen extends class_437 {
    /**
     * Panel size in pixels. left and top centre the panel by halving the spare screen space, e.g.
     * an 854-wide screen gives left = (854 - 460) / 2 = 197.
     */
    private static final int WIDTH = 460;
    private static final int HEIGHT = 330;
    /**
     * The list area runs from 108 to 300 below the panel top, 192 visible pixels. Slots are 47
     * apart, and each card is filled 4 pixels short of its slot so a gap shows between cards.
     */
    private static final int QUEST_TOP = 108;
    private static final int QUEST_BOTTOM = 300;
    private static final int QUEST_HEIGHT = 47;
    private static final int QUEST_GAP = 47;

    private static final int BACKGROUND = 0xFF18131F;
    private static final int PANEL = 0xFF241C2D;
    private static final int PANEL_DARK = 0xFF1D1725;
    private static final int PURPLE = 0xFFB56CFF;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFAAA0B3;
    private static final int GREEN = 0xFF55DD88;
    private static final int YELLOW = 0xFFFFD866;
    private static final int RED = 0xFFFF6677;

    private int scroll = 0;

    public SuggslogicBookScreen() {
        super(class_2561.method_43471("screen.miveto.suggslogic.title"));
    }

    @Override
    protected void method_25426() {
        // Resetting here means the list starts back at the first quest whenever this override
        // runs.
        this.scroll = 0;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF0B090F);

        int left = (this.field_22789 - WIDTH) / 2;
        int top = (this.field_22790 - HEIGHT) / 2;

        graphics.method_25294(left, top, left + WIDTH, top + HEIGHT, BACKGROUND);
        graphics.method_25294(left, top, left + WIDTH, top + 72, PANEL);
        graphics.method_27534(this.field_22793, class_2561.method_43471("screen.miveto.suggslogic.title"), this.field_22789 / 2, top + 12, PURPLE);

        class_310 minecraft = class_310.method_1551();

        // Without a client player there is no attached data to read, so only the backdrop, header
        // and title are drawn.
        if (minecraft.field_1724 == null) {
            return;
        }

        PlayerProgression progression = minecraft.field_1724.getAttachedOrCreate(
            ModAttachments.PLAYER_PROGRESSION
        );

        PlayerQuests quests = minecraft.field_1724.getAttachedOrCreate(
            ModAttachments.PLAYER_QUESTS
        );

        graphics.method_27535(
            this.field_22793,
            class_2561.method_43469("screen.miveto.suggslogic.level", progression.suggslogicLevel()),
            left + 20,
            top + 38,
            WHITE
        );

        graphics.method_27535(
            this.field_22793,
            class_2561.method_43469("screen.miveto.suggslogic.experience", progression.suggslogicExperience()),
            left + 170,
            top + 38,
            GRAY
        );

        int xpBarLeft = left + 300;
        int xpBarTop = top + 39;
        int xpBarWidth = 140;
        int xpBarHeight = 8;

        graphics.method_25294(
            xpBarLeft,
            xpBarTop,
            xpBarLeft + xpBarWidth,
            xpBarTop + xpBarHeight,
            0xFF33283D
        );

        // The bar fill is capped at 1 so experience at or above EXPERIENCE_PER_LEVEL stays within
        // the 140-pixel track. A quarter of that constant gives 0.25 and a 35-pixel fill.
        float progressFraction = Math.min(1.0F, progression.suggslogicExperience() / (float) PlayerProgression.EXPERIENCE_PER_LEVEL);

        graphics.method_25294(
            xpBarLeft,
            xpBarTop,
            xpBarLeft + (int) (xpBarWidth * progressFraction),
            xpBarTop + xpBarHeight,
            PURPLE
        );

        graphics.method_27535(
            this.field_22793,
            class_2561.method_43471("screen.miveto.suggslogic.quests"),
            left + 20,
            top + 88,
            WHITE
        );

        // Content height is one 47-pixel slot per quest plus 4. With 6 quests that is 286 against
        // 192 visible, so maxScroll is 94. With 4 or fewer quests everything fits and maxScroll
        // stays 0.
        int contentTop = top + QUEST_TOP;
        int contentBottom = top + QUEST_BOTTOM;
        int visibleHeight = contentBottom - contentTop;
        int totalHeight = ModQuests.ALL.size() * QUEST_GAP + 4;

        int maxScroll = Math.max(0, totalHeight - visibleHeight);
        // The value is clamped here as well as in the wheel handler, so the value used for layout
        // always lies in 0..maxScroll, whatever set it last.
        this.scroll = Math.max(0, Math.min(this.scroll, maxScroll));

        // Card drawing is limited to this rectangle until method_44380 below, so a card that is
        // partly scrolled out is cut off at the list edge instead of covering the header or
        // footer.
        graphics.method_44379(left + 10, contentTop, left + WIDTH - 10, contentBottom);

        for (int index = 0; index < ModQuests.ALL.size(); index++) {
            Quest quest = ModQuests.ALL.get(index);
            // Cards sit at fixed 47-pixel steps, shifted up by scroll; e.g. index 2 with scroll 30
            // lands at contentTop + 64.
            int y = contentTop + index * QUEST_GAP - this.scroll;

            // Cards wholly above or below the list area are skipped. Cards that overlap an edge
            // are still drawn and are trimmed by the clipping.
            if (y + QUEST_HEIGHT < contentTop || y > contentBottom) {
                continue;
            }

            // A quest with no entry in the player's map shows its own default state, so it still
            // gets a card and a status.
            QuestState state = quests.quests().getOrDefault(
                quest.id(),
                quest.defaultState()
            );

            graphics.method_25294(
                left + 15,
                y,
                left + WIDTH - 15,
                y + QUEST_HEIGHT - 4,
                PANEL_DARK
            );

            int statusColor = getStatusColor(state);

            graphics.method_25294(
                left + 15,
                y,
                left + 19,
                y + QUEST_HEIGHT - 4,
                statusColor
            );

            graphics.method_27535(
                this.field_22793,
                class_2561.method_43471(quest.nameKey()),
                left + 27,
                y + 6,
                WHITE
            );

            graphics.method_27535(
                this.field_22793,
                class_2561.method_43471(quest.descriptionKey()),
                left + 27,
                y + 21,
                GRAY
            );

            graphics.method_27535(
                this.field_22793,
                class_2561.method_43469("screen.miveto.suggslogic.reward", quest.suggslogicReward()),
                left + 27,
                y + 34,
                PURPLE
            );

            class_2561 status = getStatusText(state);

            graphics.method_27535(
                this.field_22793,
                status,
                left + WIDTH - 125,
                y + 8,
                statusColor
            );
        }

        graphics.method_44380();

        graphics.method_27534(
            this.field_22793,
            class_2561.method_43471("screen.miveto.suggslogic.controls"),
            this.field_22789 / 2,
            top + HEIGHT - 16,
            GRAY
        );
    }

    /**
     * Each state maps to one colour. Because this switch expression has no default, adding a
     * QuestState constant without a case here, or in getStatusText, fails to compile.
     */
    private int getStatusColor(QuestState state) {
        return switch (state) {
            case COMPLETED -> GREEN;
            case ACTIVE -> YELLOW;
            case AVAILABLE -> PURPLE;
            case LOCKED -> RED;
        };
    }

    private class_2561 getStatusText(QuestState state) {
        return switch (state) {
            case COMPLETED -> class_2561.method_43471("quest.miveto.status.completed");
            case ACTIVE -> class_2561.method_43471("quest.miveto.status.active");
            case AVAILABLE -> class_2561.method_43471("quest.miveto.status.available");
            case LOCKED -> class_2561.method_43471("quest.miveto.status.locked");
        };
    }

    @Override
    public boolean method_25401(
        double mouseX,
        double mouseY,
        double horizontalAmount,
        double verticalAmount
    ) {
        // Wheel input is scaled by 30 pixels per unit. A verticalAmount of 1 lowers scroll by 30,
        // which moves the list back toward its first quest.
        this.scroll -= (int)(verticalAmount * 30.0D);

        // These bounds come only from the constants and the quest count. With 6 quests the content
        // is 282 pixels against 192 visible, giving maxScroll 90.
        int visibleHeight = QUEST_BOTTOM - QUEST_TOP;
        int totalHeight = ModQuests.ALL.size() * QUEST_GAP;
        int maxScroll = Math.max(0, totalHeight - visibleHeight);

        this.scroll = Math.max(0, Math.min(this.scroll, maxScroll));

        // Returning true reports the wheel event as handled.
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
