/*
 * Draws the screen for DivineWorkbenchMenu as a 176 by 166 frame built only from flat colored
 * boxes. method_2389 paints, in order, the outer rim, the background, a header band holding a 2 by
 * 5 grid of slots, an arrow and a highlighted output slot, then a divider, 27 inventory slots and
 * 9 hotbar slots. Every slot goes through drawSlot. method_2388 adds the two text labels, and
 * method_25394 runs the inherited rendering before method_2380.
 */
package dev.miveto.client.screen;

import dev.miveto.menu.DivineWorkbenchMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class DivineWorkbenchScreen extends class_465<DivineWorkbenchMenu> {

    private static final int BACKGROUND = 0xFF1F1A10;
    private static final int HEADER = 0xFF2D2618;
    private static final int HEADER_LIGHT = 0xFF3A301D;

    private static final int RESOURCE_PANEL = 0xFF292218;
    private static final int INVENTORY_PANEL = 0xFF292218;

    /**
     * SLOT is the face of a regular slot, SLOT_LIGHT its top and left edge, and SLOT_DARK its
     * outer frame and right edge. OUTPUT replaces SLOT on the output slot and also fills the box
     * behind it.
     */
    private static final int SLOT = 0xFF48402E;
    private static final int SLOT_LIGHT = 0xFF80755A;
    private static final int SLOT_DARK = 0xFF211D15;
    private static final int OUTPUT = 0xFF5A4824;

    /**
     * YELLOW marks the top strip, the arrow, the title and the output slot's edges. GOLDEN is the
     * lower line of the divider and every slot's bottom edge.
     */
    private static final int YELLOW = 0xFFFFC857;
    private static final int GOLDEN = 0xFF9A762F;

    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFAAA0B3;

    public DivineWorkbenchScreen(DivineWorkbenchMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);

        // method_2389 measures extents against these two values as left + field_2792 and top +
        // field_2779. Changing them stretches the frame and panels, but the slot offsets stay
        // fixed.
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // field_2776 and field_2800 give the corner that every background coordinate is added to.
        // method_2388 uses bare offsets instead.
        int left = this.field_2776;
        int top = this.field_2800;

        // This box is drawn first and is 3 pixels larger on every side. Once the background covers
        // the middle, only a 3-pixel rim of this color stays visible around the frame.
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

        // Each later call paints over earlier ones. The header band covers rows 0 to 74, and the
        // 2-pixel YELLOW strip and the light rule at row 8 then sit on top of it.
        graphics.method_25294(
                left,
                top,
                left + this.field_2792,
                top + 74,
                HEADER
        );
        graphics.method_25294(
                left,
                top,
                left + this.field_2792,
                top + 2,
                YELLOW
        );
        graphics.method_25294(
                left + 8,
                top + 8,
                left + this.field_2792 - 8,
                top + 9,
                HEADER_LIGHT
        );

        // The resource panel spans x 9 to 133 and y 13 to 66, relative to the frame corner.
        graphics.method_25294(
                left + 9,
                top + 13,
                left + 133,
                top + 66,
                RESOURCE_PANEL
        );
        // Ten slots sit 18 pixels apart. The columns land at x 33, 51, 69, 87 and 105, and the
        // rows at y 18 and 36, so the last slot ends at x 123, inside the panel.
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 5; column++) {
                int x = left + 33 + column * 18;
                int y = top + 18 + row * 18;
                this.drawSlot(graphics, x, y, false);
            }
        }

        // Two bars form the arrow: a 7 by 2 shaft at (128, 36), and a 3 by 6 head at x 133 to 136
        // that reaches 2 pixels above and below the shaft.
        int arrowX = left + 128;
        int arrowY = top + 36;
        graphics.method_25294(arrowX, arrowY, arrowX + 7, arrowY + 2, YELLOW);
        graphics.method_25294(arrowX + 5, arrowY - 2, arrowX + 8, arrowY + 4, YELLOW);

        // The OUTPUT box spans x 137 to 166 and y 22 to 57. The output slot inside it runs from
        // (141, 27) to (159, 45).
        graphics.method_25294(left + 137, top + 22, left + 166, top + 57, OUTPUT);
        this.drawSlot(graphics, left + 141, top + 27, true);

        // Two 1-pixel lines, at rows 76 and 77, separate the header from the inventory area.
        graphics.method_25294(
                left + 8,
                top + 76,
                left + this.field_2792 - 8,
                top + 77,
                0xFF100D14
        );
        graphics.method_25294(
                left + 8,
                top + 77,
                left + this.field_2792 - 8,
                top + 78,
                GOLDEN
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

        // Three rows of nine slots sit at y 84, 102 and 120. The hotbar sits at y 142, which is 84
        // + 3 * 18 plus a 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int x = left + 8 + column * 18;
                int y = top + 84 + row * 18;
                this.drawSlot(graphics, x, y, false);
            }
        }

        for (int column = 0; column < 9; column++) {
            int x = left + 8 + column * 18;
            int y = top + 142;
            this.drawSlot(graphics, x, y, false);
        }
    }

    /**
     * Builds an 18 by 18 slot from six layered calls: a SLOT_DARK square, 1-pixel top and left
     * highlights at offset 1, the face from offset 2 to 17, then a GOLDEN bottom edge and a
     * SLOT_DARK right edge. The face starts at offset 2 so the highlights stay visible. When
     * output is true, the highlights become YELLOW and the face becomes OUTPUT.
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
                output ? YELLOW : SLOT_LIGHT
        );

        graphics.method_25294(
                x + 1,
                y + 1,
                x + 2,
                y + 17,
                output ? YELLOW : SLOT_LIGHT
        );

        graphics.method_25294(
                x + 2,
                y + 2,
                x + 17,
                y + 17,
                output ? OUTPUT : SLOT
        );

        graphics.method_25294(
                x + 2,
                y + 17,
                x + 17,
                y + 18,
                GOLDEN
        );

        graphics.method_25294(
                x + 17,
                y + 2,
                x + 18,
                y + 17,
                SLOT_DARK
        );
    }

    /**
     * Coordinates here are offsets from the frame corner, with no left or top added. The title
     * goes at (8, 6) in YELLOW, and field_29347 goes at (8, 72), just above the divider at row 76.
     */
    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(
                this.field_22793,
                this.field_22785,
                8,
                6,
                YELLOW,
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
    }

    /**
     * method_2380 runs after super, so whatever it draws lands on top of the finished screen.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        this.method_2380(graphics, mouseX, mouseY);
    }
}
