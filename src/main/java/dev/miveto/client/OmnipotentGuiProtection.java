/*
 * Tells a caller whether a screen should be blocked. It blocks only when the player wears all four
 * Omnipotent armor pieces and the screen's runtime class name falls outside four allowed package
 * prefixes. A null player or a null screen never blocks.
 */
package dev.miveto.client;

import dev.miveto.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class OmnipotentGuiProtection {
    /**
     * Each prefix ends with a dot, so a package that merely starts with the same letters, such as
     * dev.mivetox, does not match.
     */
    private static final String MIVETO_PACKAGE = "dev.miveto.";
    private static final String MINECRAFT_PACKAGE = "net.minecraft.";
    private static final String FABRIC_PACKAGE = "net.fabricmc.";
    private static final String REI_PACKAGE = "me.shedaniel.rei.";

    private OmnipotentGuiProtection() {
    }

    public static boolean shouldBlock(class_746 player, class_437 screen) {
        if (player == null || screen == null) {
            return false;
        }

        if (!hasFullOmnipotentArmor(player)) {
            return false;
        }

        return isForeignScreen(screen);
    }

    private static boolean isForeignScreen(class_437 screen) {
        // getClass gives the concrete runtime class, so a subclass declared in another package
        // counts as foreign even if it extends an allowed screen.
        Class<?> screenClass = screen.getClass();
        String className = screenClass.getName();

        if (className.startsWith(MINECRAFT_PACKAGE)) {
            return false;
        }

        if (className.startsWith(FABRIC_PACKAGE)) {
            return false;
        }

        if (className.startsWith(MIVETO_PACKAGE)) {
            return false;
        }

        if (className.startsWith(REI_PACKAGE)) {
            return false;
        }

        // Any name not matched above counts as foreign; nested classes inside allowed packages
        // still match, because their names keep the package prefix.
        return true;
    }

    private static boolean hasFullOmnipotentArmor(class_746 player) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        class_1799 leggings = player.method_6118(class_1304.field_6172);
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        class_1799 helmet = player.method_6118(class_1304.field_6169);

        return boots.method_31574(ModItems.OMNIPOTENT_BOOTS)
            && leggings.method_31574(ModItems.OMNIPOTENT_LEGGINGS)
            && chestplate.method_31574(ModItems.OMNIPOTENT_CHESTPLATE)
            && helmet.method_31574(ModItems.OMNIPOTENT_HELMET);
    }
}
