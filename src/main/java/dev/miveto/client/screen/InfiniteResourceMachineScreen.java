/*
 * Draws the screen for InfiniteResourceMachineMenu as a 176 by 166 frame of flat colored boxes
 * above the player inventory. The frame holds one input slot, a progress bar ending in an
 * arrowhead, and one output slot. On every call, method_2389 reads the production time and
 * progress from field_2797 and turns their ratio into the bar's filled width. method_2388 prints
 * the production time as text. All slots go through drawSlot, whose output flag switches the
 * highlight colors, and method_25394 runs the inherited rendering before method_2380.
 */
package dev.miveto.client.screen;

import dev.miveto.menu.InfiniteResourceMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class InfiniteResourceMachineScreen extends class_465<InfiniteResourceMachineMenu> {

    private static final int BACKGROUND = 0xFF111A24;
    private static final int HEADER = 0xFF172536;
    private static final int HEADER_LIGHT = 0xFF20344A;

    private static final int MACHINE_PANEL = 0xFF14202C;
    private static final int INVENTORY_PANEL = 0xFF17222E;

    /**
     * SLOT, SLOT_LIGHT and SLOT_DARK are a regular slot's face, top and left edge, and outer frame
     * with right edge. OUTPUT is the output slot's face.
     */
    private static final int SLOT = 0xFF304050;
    private static final int SLOT_LIGHT = 0xFF687C8F;
    private static final int SLOT_DARK = 0xFF121A22;

    private static final int OUTPUT = 0xFF24445C;

    /**
     * BLUE marks the top strip, the filled bar, the arrowhead, the title and the output slot's
     * edges. BLUE_DARK is the divider's lower line and every slot's bottom edge.
     */
    private static final int BLUE = 0xFF55BFFF;
    private static final int BLUE_DARK = 0xFF347DA8;

    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFA5B4C2;

    public InfiniteResourceMachineScreen(
            InfiniteResourceMachineMenu menu,
            class_1661 playerInventory,
            class_2561 title
    ) {
        super(menu, playerInventory, title);

        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(
            class_332 graphics,
            float partialTick,
            int mouseX,
            int mouseY
    ) {
        int left = this.field_2776;
        int top = this.field_2800;

        // This box is drawn first and is 3 pixels larger on each side, so after the background
        // covers the middle only a 3-pixel rim remains visible.
        graphics.method_25294(
                left - 3,
                top - 3,
                left + this.field_2792 + 3,
                top + this.field_2779 + 3,
                0x99000000
        );

        graphics.method_25294(
                left,
                top,
                left + this.field_2792,
                top + this.field_2779,
                BACKGROUND
        );

        // Later calls paint over earlier ones. The header band covers rows 0 to 76, and the BLUE
        // strip and the light rule at row 8 then go on top of it.
        graphics.method_25294(
                left,
                top,
                left + this.field_2792,
                top + 76,
                HEADER
        );

        graphics.method_25294(
                left,
                top,
                left + this.field_2792,
                top + 2,
                BLUE
        );

        graphics.method_25294(
                left + 8,
                top + 8,
                left + this.field_2792 - 8,
                top + 9,
                HEADER_LIGHT
        );

        // The machine panel spans y 14 to 68 and stops 9 pixels short of each side.
        graphics.method_25294(
                left + 9,
                top + 14,
                left + this.field_2792 - 9,
                top + 68,
                MACHINE_PANEL
        );

        // The input slot sits at (42, 33) and ends at x 60, 5 pixels before the bar track starts.
        this.drawSlot(graphics, left + 42, top + 33, false);

        // The bar track spans x 65 to 104, which is 39 pixels. That matches the 39 used to scale
        // the fill below, so a full bar covers the track exactly.
        graphics.method_25294(
                left + 65,
                top + 42,
                left + 104,
                top + 47,
                0xFF263544
        );

        // percentage stays 0 when productionTime is zero or negative, so no division by it
        // happens. Otherwise the ratio is capped at 1. For example, progress 0.5 and production
        // time 2.0 give 0.25, and 39 * 0.25 = 9.75 truncates to a 9-pixel fill.
        double productionTime = this.field_2797.getProductionTime();
        double progress = this.field_2797.getProgress();
        float percentage = 0.0F;

        if (productionTime > 0.0D) {
            percentage = (float) Math.min(1.0D, progress / productionTime);
        }

        int progressWidth = (int) (39.0F * percentage);

        // A width of zero or less draws nothing, rather than a reversed box. This happens with no
        // progress or a negative ratio.
        if (progressWidth > 0) {
            graphics.method_25294(
                    left + 65,
                    top + 42,
                    left + 65 + progressWidth,
                    top + 47,
                    BLUE
            );
        }

        // The arrowhead is a 6 by 9 block at x 99 to 105 and a taller 4 by 13 block at x 103 to
        // 107. Both overlap the right end of the track and are drawn after the fill, so they cover
        // its last pixels.
        graphics.method_25294(
                left + 99,
                top + 40,
                left + 105,
                top + 49,
                BLUE
        );
        graphics.method_25294(
                left + 103,
                top + 38,
                left + 107,
                top + 51,
                BLUE
        );

        // The output slot sits at (114, 33), 7 pixels to the right of the arrowhead.
        this.drawSlot(graphics, left + 114, top + 33, true);

        // Two 1-pixel lines, at rows 76 and 77, separate the machine area from the inventory.
        graphics.method_25294(
                left + 8,
                top + 76,
                left + this.field_2792 - 8,
                top + 77,
                0xFF0D141B
        );

        graphics.method_25294(
                left + 8,
                top + 77,
                left + this.field_2792 - 8,
                top + 78,
                BLUE_DARK
        );

        // The inventory panel is inset 5 pixels at each side and stops 3 pixels above the bottom
        // edge.
        graphics.method_25294(
                left + 5,
                top + 80,
                left + this.field_2792 - 5,
                top + this.field_2779 - 3,
                INVENTORY_PANEL
        );

        graphics.method_25294(
                left + 8,
                top + 80,
                left + this.field_2792 - 8,
                top + 81,
                HEADER_LIGHT
        );

        // Three rows of nine slots sit at y 84, 102 and 120, 18 pixels apart. The hotbar below
        // sits at y 142, leaving a 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.drawSlot(
                        graphics,
                        left + 8 + column * 18,
                        top + 84 + row * 18,
                        false
                );
            }
        }

        for (int column = 0; column < 9; column++) {
            this.drawSlot(
                    graphics,
                    left + 8 + column * 18,
                    top + 142,
                    false
            );
        }
    }

    /**
     * Layers six calls into an 18 by 18 slot: a SLOT_DARK square, 1-pixel top and left highlights,
     * the face from offset 2 to 17 (which leaves the highlights showing), a BLUE_DARK bottom edge,
     * and a SLOT_DARK right edge. When output is true, the highlights turn BLUE and the face turns
     * OUTPUT.
     */
    private void drawSlot(
            class_332 graphics,
            int x,
            int y,
            boolean output
    ) {
        graphics.method_25294(
                x,
                y,
                x + 18,
                y + 18,
                SLOT_DARK
        );

        graphics.method_25294(
                x + 1,
                y + 1,
                x + 17,
                y + 2,
                output
                        ? BLUE
                        : SLOT_LIGHT
        );

        graphics.method_25294(
                x + 1,
                y + 1,
                x + 2,
                y + 17,
                output
                        ? BLUE
                        : SLOT_LIGHT
        );

        graphics.method_25294(
                x + 2,
                y + 2,
                x + 17,
                y + 17,
                output
                        ? OUTPUT
                        : SLOT
        );

        graphics.method_25294(
                x + 2,
                y + 17,
                x + 17,
                y + 18,
                BLUE_DARK
        );

        graphics.method_25294(
                x + 17,
                y + 2,
                x + 18,
                y + 17,
                SLOT_DARK
        );
    }

    @Override
    protected void method_2388(
            class_332 graphics,
            int mouseX,
            int mouseY
    ) {
        // These offsets are relative to the frame corner: the title goes at (8, 6) in BLUE and
        // field_29347 at (8, 72), above the divider.
        graphics.method_51439(
                this.field_22793,
                this.field_22785,
                8,
                6,
                BLUE,
                false
        );

        graphics.method_51439(
                this.field_22793,
                this.field_29347,
                8,
                72,
                WHITE,
                false
        );

        // The time is read again here, and no text is drawn when it is zero or negative. Below
        // 0.001 the label is ∞. Otherwise it shows seven decimals, so 0.25 prints as 0.2500000 s.
        // String.format uses the default locale, so the decimal separator may be a comma.
        double time = this.field_2797.getProductionTime();

        if (time > 0.0D) {
            String text;

            if (time < 0.001D) {
                text = "∞";
            } else {
                text = String.format("%.7f s", time);
            }

            // The label sits at (68, 56) in GRAY, below the bar and inside the machine panel,
            // which ends at row 68.
            graphics.method_51433(
                    this.field_22793,
                    text,
                    68,
                    56,
                    GRAY,
                    false
            );
        }
    }

    /**
     * method_2380 runs after super, so what it draws covers the rest of the screen.
     */
    @Override
    public void method_25394(
            class_332 graphics,
            int mouseX,
            int mouseY,
            float delta
    ) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        this.method_2380(graphics, mouseX, mouseY);
    }
}
