/*
 * Shows one StoryThread of a given StoryWorld with its name and description, plus four buttons.
 * Each button sends a StoryActionPayload carrying the world, the thread and one StoryAction
 * through ClientPlayNetworking. Sending changes nothing on this screen: it stays open, and no
 * reply is awaited. The back button reopens the parent passed to the constructor instead of
 * closing.
 */
package dev.miveto.client.screen;

import dev.miveto.network.StoryActionPayload;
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
public class StoryThreadScreen extends class_437 {

    /**
     * The back button reopens parent. world and thread go into every payload, and thread also
     * supplies the title and both text lines.
     */
    private final class_437 parent;
    private final StoryWorld world;
    private final StoryThread thread;

    public StoryThreadScreen(class_437 parent, StoryWorld world, StoryThread thread) {
        super(thread.getDisplayName());
        this.parent = parent;
        this.world = world;
        this.thread = thread;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // All four action buttons are 300 wide and start at centerX - 150. ACTIVATE and COMPLETE
        // sit at y 110 and 145, one 28-pixel height plus a 7-pixel gap apart. ERASE and RESTORE
        // start at y 190, leaving a wider 17-pixel gap between the two pairs.
        int buttonWidth = 300;
        int buttonHeight = 28;

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.thread.activate"),
                                button -> this.send(StoryAction.ACTIVATE)
                        )
                        .method_46434(centerX - buttonWidth / 2, 110, buttonWidth, buttonHeight)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.thread.complete"),
                                button -> this.send(StoryAction.COMPLETE)
                        )
                        .method_46434(centerX - buttonWidth / 2, 145, buttonWidth, buttonHeight)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.thread.erase"),
                                button -> this.send(StoryAction.ERASE)
                        )
                        .method_46434(centerX - buttonWidth / 2, 190, buttonWidth, buttonHeight)
                        .method_46431()
        );

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43471("story.miveto.thread.restore"),
                                button -> this.send(StoryAction.RESTORE)
                        )
                        .method_46434(centerX - buttonWidth / 2, 225, buttonWidth, buttonHeight)
                        .method_46431()
        );

        // The back button is 120 wide, centered, and placed 40 pixels above the bottom. It returns
        // to parent.
        this.method_37063(
                class_4185.method_46430(
                        class_2561.method_43471("story.miveto.back"),
                        button -> this.field_22787.method_1507(this.parent)
                ).method_46434(centerX - 60, this.field_22790 - 40, 120, 24).method_46431()
        );
    }

    /**
     * Each click sends one payload, so repeated clicks send repeated payloads.
     */
    private void send(StoryAction action) {
        ClientPlayNetworking.send(new StoryActionPayload(this.world, this.thread, action));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The full-screen backdrop goes first. The name and description are centered on width / 2
        // at y 40 and 65, and super runs last so the buttons draw over them.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF08080D);
        graphics.method_27534(this.field_22793, this.thread.getDisplayName(), this.field_22789 / 2, 40, 0xFFE8C76A);
        graphics.method_27534(this.field_22793, this.thread.getDescription(), this.field_22789 / 2, 65, 0xFFBBBBBB);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
