// Stand-in for Minecraft's MultiplayerScreen: the server list, returning to its parent.
package net.minecraft;

/**
 * Adds no server list or buttons, unlike Minecraft's screen, which lists servers.
 */
public class class_500 extends class_437 {
    public final class_437 parent;

    public class_500(class_437 parent) {
        super(class_2561.method_43471("multiplayer.title"));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
