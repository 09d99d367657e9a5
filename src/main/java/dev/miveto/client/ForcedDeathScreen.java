/*
 * A client-only death screen that neither pauses the game nor closes on escape and swallows every
 * key press, leaving two buttons. One sends a respawn request to the server, the other leaves the
 * world and goes back to the title flow. Each screen tick forwards to ForcedDeathClient.tick(),
 * and rendering lays a dark translucent overlay and the centred title under the buttons.
 */
package dev.miveto.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class ForcedDeathScreen extends class_437 {
    private class_4185 respawnButton;
    private class_4185 menuButton;

    public ForcedDeathScreen() {
        super(class_2561.method_43471("deathScreen.title"));
    }

    @Override
    protected void method_25426() {
        // Both buttons are 200 wide with their left edge 100 left of centre, at 20 and 45 below
        // centre; on a 400 by 240 screen they sit at x=100, y=140 and y=165.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Respawn Button
        this.respawnButton = class_4185.method_46430(class_2561.method_43471("deathScreen.respawn"), button -> {
                class_310 client = class_310.method_1551();
                // Without a connection handler the click is ignored instead of throwing.
                if (client.method_1562() != null) {
                    // Sends the client-status packet with the respawn action.
                    client.method_1562().method_52787(new class_2799(class_2799.class_2800.field_12774));
                }
            })
            .method_46434(centerX - 100, centerY + 20, 200, 20)
            .method_46431();

        // Main Menu Button
        this.menuButton = class_4185.method_46430(class_2561.method_43471("menu.returnToMenu"), button -> disconnectToMenu())
            .method_46434(centerX - 100, centerY + 45, 200, 20)
            .method_46431();

        this.method_37063(respawnButton);
        this.method_37063(menuButton);
    }

    private void disconnectToMenu() {
        class_310 client = class_310.method_1551();
        // Read before any teardown so both branches below use the value from while the session was
        // still running.
        boolean integratedServer = client.method_1542();

        client.method_1558();

        // The world is only told to disconnect when one is loaded, avoiding a null dereference.
        if (client.field_1687 != null) {
            client.field_1687.method_8525(class_638.field_61021);
        }

        if (integratedServer) {
            client.method_72099();
        } else {
            client.method_72100();
        }

        class_442 titleScreen = new class_442();
        // Singleplayer returns straight to the title screen; a remote session goes to the
        // multiplayer server list with the title screen as its parent.
        if (integratedServer) {
            client.method_1507(titleScreen);
        } else {
            client.method_1507(new class_500(titleScreen));
        }
    }

    @Override
    public void method_25393() {
        ForcedDeathClient.tick();
    }

    @Override
    public boolean method_25422() {
        // Returning false keeps escape from closing the screen.
        return false;
    }

    @Override
    public boolean method_25421() {
        // The game is not paused while this screen shows.
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Prevent keyboard shortcuts from escaping the death screen
        return true; 
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // 0xb0000000 is black at alpha 0xb0 (176 of 255), covering the whole screen before the
        // title so the text sits on top.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xb0000000);
        
        // Title is centred horizontally, 40 pixels above the vertical centre, in opaque white.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 40, 0xffffffff);
        
        // The base class draws the added buttons last, above the overlay and title.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
