// Stand-in for Minecraft's DeathScreen: the "You Died!" screen whose button asks the server to respawn.
package net.minecraft;

public class class_418 extends class_437 {
    public final class_2561 message;

    public class_418(class_2561 message) {
        super(class_2561.method_43471("deathScreen.title"));
        this.message = message;
    }

    @Override
    protected void method_25426() {
        // Clickable at once in this stub; Minecraft leaves the death screen's buttons inactive for
        // its first 20 ticks.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("deathScreen.respawn"), button -> {
            this.field_22787.field_1724.requestRespawn();
            button.active = false;
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 72, 200, 20).method_46431());
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x60500000);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 30, 0xFFFFFFFF);
        if (this.message != null) {
            graphics.method_27534(this.field_22793, this.message, this.field_22789 / 2, 85, 0xFFFFFFFF);
        }
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
