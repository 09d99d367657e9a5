/*
 * Makes a Xenling target the player returned by method_18460 within 16.0, but only if that
 * player's suggslogicLevel is below 10 and their inventory holds a XENOGEM, a XENOGEM_CORE or the
 * XENOGEM_ORE block item. Only that one player is tested, so an eligible player elsewhere is not
 * chosen instead.
 */
package dev.miveto.entity.ai;

import dev.miveto.entity.XenlingEntity;
import dev.miveto.registry.ModBlocks;
import dev.miveto.registry.ModItems;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.ProgressionManager;

import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class XenlingTargetGoal extends class_1400<class_1657> {

    private final XenlingEntity xenling;

    public XenlingTargetGoal(XenlingEntity xenling) {
        super(xenling, class_1657.class, true);
        this.xenling = xenling;
    }

    @Override
    public boolean method_6264() {
        class_1657 player = xenling.method_37908().method_18460(xenling, 16.0D);

        if (player == null) {
            return false;
        }

        if (!isValidTarget(player)) {
            return false;
        }

        // The player is stored in the inherited field_6644 only after both checks pass.
        this.field_6644 = player;
        return true;
    }

    private boolean isValidTarget(class_1657 player) {
        PlayerProgression progression = ProgressionManager.get(player);

        // A level of 10 or higher exempts the player whatever their inventory holds.
        if (progression.suggslogicLevel() >= 10) {
            return false;
        }

        return hasXenogem(player);
    }

    private boolean hasXenogem(class_1657 player) {
        // The first stack that matches any of the three items ends the scan.
        for (class_1799 stack : player.method_31548().method_67533()) {
            if (stack.method_31574(ModItems.XENOGEM)) {
                return true;
            }

            if (stack.method_31574(ModItems.XENOGEM_CORE)) {
                return true;
            }

            if (stack.method_31574(ModBlocks.XENOGEM_ORE.method_8389())) {
                return true;
            }
        }

        return false;
    }
}
