// Stand-in for Minecraft's TitleScreen: the main menu shown without a world.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Plain text replaces Minecraft's logo and splash text.
        graphics.method_27534(this.field_22793, class_2561.method_43470("Minecraft"), this.field_22789 / 2, 30, 0xFFFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
