/*
 * Shows a full-screen menu with one button for each of the three StoryWorld values plus a close
 * button, over a dark backdrop with a centered 500 by 300 panel. Choosing a world replaces this
 * screen with a new StoryWorldScreen for that world, and no reference to this screen is passed
 * along. method_25394 draws the backdrop and two centered text lines itself, then calls super last
 * so the buttons are painted over them.
 */
package dev.miveto.client.screen;

import dev.miveto.story.StoryWorld;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class StoryCanvasScreen extends class_437 {

    private static final int BACKGROUND = 0xFF09070D;
    private static final int PANEL = 0xFF15101C;
    private static final int GOLD = 0xFFE8C76A;
    private static final int TEXT = 0xFFE8E3EC;

    public StoryCanvasScreen() {
        super(class_2561.method_43471("story.miveto.canvas.title"));
    }

    @Override
    protected void method_25426() {
        // Three 110-pixel buttons with two 8-pixel gaps take 346 pixels, centered horizontally. On
        // a screen 480 wide, startX is 67 and the buttons start at x 67, 185 and 303. The row sits
        // 20 pixels above the vertical middle.
        int buttonWidth = 110;
        int buttonHeight = 28;
        int gap = 8;

        int totalWidth = buttonWidth * 3 + gap * 2;
        int startX = (this.field_22789 - totalWidth) / 2;
        int buttonY = this.field_22790 / 2 - 20;

        // Each world button's handler passes its own StoryWorld constant to selectWorld.
        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.world.overworld"),
                                button -> this.selectWorld(StoryWorld.OVERWORLD)
                        )
                        .method_46434(startX, buttonY, buttonWidth, buttonHeight)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.world.nether"),
                                button -> this.selectWorld(StoryWorld.NETHER)
                        )
                        .method_46434(startX + buttonWidth + gap, buttonY, buttonWidth, buttonHeight)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.world.end"),
                                button -> this.selectWorld(StoryWorld.END)
                        )
                        .method_46434(startX + (buttonWidth + gap) * 2, buttonY, buttonWidth, buttonHeight)
                        .method_46431()
        );

        // The close button is 110 wide, centered at width / 2 - 55, and placed 45 pixels above the
        // bottom edge.
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43471("story.miveto.close"),
                        button -> this.method_25419()
                ).method_46434(this.field_22789 / 2 - 55, this.field_22790 - 45, 110, 24).method_46431()
        );
    }

    /**
     * Only the chosen world goes to the new screen.
     */
    private void selectWorld(StoryWorld world) {
        this.field_22787.method_1507(new StoryWorldScreen(world));
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop covers the whole screen. On screens narrower than 500 or shorter than 300,
        // left or top turns negative and the panel runs past the edges.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, BACKGROUND);

        int panelWidth = 500;
        int panelHeight = 300;
        int left = (this.field_22789 - panelWidth) / 2;
        int top = (this.field_22790 - panelHeight) / 2;

        graphics.method_25294(left, top, left + panelWidth, top + panelHeight, PANEL);

        // Four 1-pixel GOLD lines trace the panel's top, bottom, left and right edges.
        graphics.method_25294(left, top, left + panelWidth, top + 1, GOLD);
        graphics.method_25294(left, top + panelHeight - 1, left + panelWidth, top + panelHeight, GOLD);
        graphics.method_25294(left, top, left + 1, top + panelHeight, GOLD);
        graphics.method_25294(left + panelWidth - 1, top, left + panelWidth, top + panelHeight, GOLD);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // method_25420 is called directly and first, so the panel lies beneath the title, subtitle
        // and buttons.
        this.method_25420(graphics, mouseX, mouseY, partialTick);

        // Each line is centered by subtracting its measured width from the screen width and
        // halving the rest. The title goes at y 45 and the subtitle at y 65.
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        graphics.method_51439(
                this.field_22793,
                this.field_22785,
                (this.field_22789 - titleWidth) / 2,
                45,
                GOLD,
                false
        );

        class_2561 subtitle = class_2561.method_43471("story.miveto.canvas.subtitle");
        graphics.method_51439(
                this.field_22793,
                subtitle,
                (this.field_22789 - this.field_22793.method_27525(subtitle)) / 2,
                65,
                TEXT,
                false
        );

        // super runs last so the buttons draw over the panel and text.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
