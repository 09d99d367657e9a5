/*
 * Lists every StoryThread whose world matches the given one as a vertically scrolling column of
 * buttons. Below the threads come buttons that erase or restore the whole world, and a fixed back
 * button. rebuildButtons removes and recreates every widget from the current scrollOffset; it runs
 * on init and on every scroll event. It also records contentHeight, which method_25401 and
 * method_25394 read to bound the scroll and size the scrollbar. A thread button opens a
 * StoryThreadScreen with this screen as its parent, and the world buttons send a
 * StoryWorldActionPayload.
 */
package dev.miveto.client.screen;

import dev.miveto.network.StoryWorldActionPayload;
import dev.miveto.story.StoryAction;
import dev.miveto.story.StoryThread;
import dev.miveto.story.StoryWorld;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class StoryWorldScreen extends class_437 {

    private final StoryWorld world;
    /**
     * scrollOffset counts pixels scrolled from the top, and method_25401 keeps it between 0 and
     * maxScroll. contentHeight is the height of the scrolled column and is set only by
     * rebuildButtons.
     */
    private double scrollOffset = 0;
    private int contentHeight;

    /**
     * TOP is the first row of the scroll area, and BOTTOM is the margin kept free above the bottom
     * edge. Rows step by BUTTON_HEIGHT + GAP = 35.
     */
    private static final int TOP = 75;
    private static final int BOTTOM = 55;
    private static final int BUTTON_WIDTH = 260;
    private static final int BUTTON_HEIGHT = 28;
    private static final int GAP = 7;

    public StoryWorldScreen(StoryWorld world) {
        super(world.getDisplayName());
        this.world = world;
    }

    @Override
    protected void method_25426() {
        this.rebuildButtons();
    }

    private void rebuildButtons() {
        // Clearing first keeps a rebuild from stacking duplicate widgets, and the back button is
        // recreated along with the rest. scrollOffset is truncated to whole pixels here.
        this.method_37067();
        int centerX = this.field_22789 / 2;
        int threadY = TOP - (int) this.scrollOffset;
        int index = 0;

        for (StoryThread thread : StoryThread.values()) {
            // Threads of other worlds are skipped without advancing index, so the column has no
            // holes.
            if (thread.getWorld() != this.world) {
                continue;
            }

            // With scrollOffset 0, the first three matching threads land at y 75, 110 and 145.
            int y = threadY + index * (BUTTON_HEIGHT + GAP);

            // The widget's visibility flag is set from isInScrollArea, so rows scrolled above TOP
            // or below the BOTTOM margin are hidden.
            this.method_37063(
                    class_4185.method_46430(
                                    thread.getDisplayName(),
                                    button -> this.openThread(thread)
                            )
                            .method_46434(centerX - BUTTON_WIDTH / 2, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                            .method_46431()
            ).field_22764 = this.isInScrollArea(y);

            index++;
        }

        // The world buttons start 10 pixels below the last thread row's trailing gap, and the
        // restore button is one 35-pixel step lower.
        int controlY = threadY + index * (BUTTON_HEIGHT + GAP) + 10;

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.world.destroy"),
                                button -> this.destroyWorld()
                        )
                        .method_46434(centerX - BUTTON_WIDTH / 2, controlY, BUTTON_WIDTH, BUTTON_HEIGHT)
                        .method_46431()
        ).field_22764 = this.isInScrollArea(controlY);

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.world.restore"),
                                button -> this.restoreWorld()
                        )
                        .method_46434(centerX - BUTTON_WIDTH / 2, controlY + BUTTON_HEIGHT + GAP, BUTTON_WIDTH, BUTTON_HEIGHT)
                        .method_46431()
        ).field_22764 = this.isInScrollArea(controlY + BUTTON_HEIGHT + GAP);

        // The back button ignores scrollOffset and is never hidden; it sits 32 pixels above the
        // bottom.
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43471("story.miveto.back"),
                        button -> this.method_25419()
                ).method_46434(centerX - 60, this.field_22790 - 32, 120, 24).method_46431()
        );

        // This spans from the first thread row to the bottom of the restore button: index * 35 +
        // 10 + 28 * 2 + 7 = index * 35 + 73. Four threads give 213.
        this.contentHeight = index * (BUTTON_HEIGHT + GAP) + 10 + BUTTON_HEIGHT * 2 + GAP;
    }

    /**
     * Scrolled buttons show, and take clicks, only while they lie wholly between TOP and BOTTOM, so
     * none overlaps the back button.
     */
    private boolean isInScrollArea(int y) {
        // For a screen 240 high, y must lie between 75 and 157, because 157 + 28 = 185 = 240 - 55.
        return y >= TOP && y + BUTTON_HEIGHT <= this.field_22790 - BOTTOM;
    }

    private void openThread(StoryThread thread) {
        // Passing this screen as the parent lets the thread screen's back button return here with
        // the current scrollOffset.
        this.field_22787.method_1507(new StoryThreadScreen(this, this.world, thread));
    }

    private void destroyWorld() {
        // Unlike StoryThreadScreen, these payloads carry only the world and the action, not a
        // thread.
        ClientPlayNetworking.send(new StoryWorldActionPayload(this.world, StoryAction.ERASE));
    }

    private void restoreWorld() {
        ClientPlayNetworking.send(new StoryWorldActionPayload(this.world, StoryAction.RESTORE));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // For example, a height of 240 gives visibleHeight 110, and with contentHeight 213
        // maxScroll is 103. One notch with scrollY 1 lowers scrollOffset by 25, and the clamp
        // keeps it between 0 and 103, so a list shorter than the area never scrolls. Returns true
        // for every scroll event.
        int visibleHeight = this.field_22790 - TOP - BOTTOM;
        int maxScroll = Math.max(0, this.contentHeight - visibleHeight);
        this.scrollOffset -= scrollY * 25;
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxScroll));
        this.rebuildButtons();
        return true;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The whole screen gets the backdrop first, then an inner panel inset 20 pixels on every
        // side, then the world name at y 32 and a label at y 52.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF08080D);
        graphics.method_25294(20, 20, this.field_22789 - 20, this.field_22790 - 20, 0xFF101016);

        graphics.method_27534(this.field_22793, this.world.getDisplayName(), this.field_22789 / 2, 32, 0xFFE8C76A);
        graphics.method_27534(this.field_22793, class_2561.method_43471("story.miveto.world.story_threads"), this.field_22789 / 2, 52, 0xFFFFFFFF);

        // super runs before the scrollbar so the bar is painted over any widget beneath it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        int visibleHeight = this.field_22790 - TOP - BOTTOM;
        // The scrollbar appears only when the content is taller than the area, which also keeps
        // maxScroll above zero for the division below.
        if (this.contentHeight > visibleHeight) {
            // The thumb's height follows the visible share and is at least 20: 110 * 110 / 213 =
            // 56. It travels over the remaining 54 pixels in proportion to scrollOffset /
            // maxScroll, reaching y 129 at offset 103, so its end meets TOP + visibleHeight at
            // 185.
            int scrollbarHeight = Math.max(20, visibleHeight * visibleHeight / this.contentHeight);
            int maxScroll = this.contentHeight - visibleHeight;
            int scrollbarY = TOP + (int) ((visibleHeight - scrollbarHeight) * (this.scrollOffset / maxScroll));

            // The track and the thumb share a 4-pixel column from width - 25 to width - 21.
            graphics.method_25294(this.field_22789 - 25, TOP, this.field_22789 - 21, TOP + visibleHeight, 0xFF303038);
            graphics.method_25294(this.field_22789 - 25, scrollbarY, this.field_22789 - 21, scrollbarY + scrollbarHeight, 0xFFE8C76A);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
