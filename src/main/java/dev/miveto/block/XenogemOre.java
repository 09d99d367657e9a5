package dev.miveto.block;

import dev.miveto.registry.ModItems;
import dev.miveto.system.player.PlayerProgression;
import dev.miveto.system.player.ProgressionManager;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2431;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_6019;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * When mined without Silk Touch: players below suggslogic level 5 are poisoned
 * briefly; from level 20 there is a 10% chance of an extra Xenogem, and from
 * level 50 a 3% chance of a Xenogem Core.
 */
public class XenogemOre extends class_2431 {

    public XenogemOre(class_4970.class_2251 properties) {
        // Drops 3 to 7 experience, both ends included.
        super(class_6019.method_35017(3, 7), properties);
    }

    @Override
    public void method_9556(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        // The parent logic runs first, so normal breaking and drops happen before the bonus rolls
        // below.
        super.method_9556(level, player, pos, state, blockEntity, tool);
        if (!level.field_9236) {
            // Check Silk Touch
            class_6880.class_6883<class_1887> silkTouch = level.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9099);
            boolean hasSilkTouch = class_1890.method_8225(silkTouch, tool) > 0;
            // Any Silk Touch level skips everything below, including the poison.
            if (hasSilkTouch) return;

            PlayerProgression progression = ProgressionManager.get(player);
            
            if (progression.suggslogicLevel() < 5) {
                // 100 ticks is 5 seconds, and amplifier 2 is Poison III.
                player.method_6092(new class_1293(class_1294.field_5899, 100, 2));
            }

            // Base 10% chance for Xenogem at 20+
            if (progression.suggslogicLevel() >= 20 && level.field_9229.method_43057() < 0.1f) {
                // Each roll draws its own float. At level 50 and above both bonuses can drop from
                // one block, with a 0.1 × 0.03 = 0.3% chance.
                method_9577(level, pos, new class_1799(ModItems.XENOGEM));
            }
            
            // Rare chance for Core at 50+
            if (progression.suggslogicLevel() >= 50 && level.field_9229.method_43057() < 0.03f) {
                method_9577(level, pos, new class_1799(ModItems.XENOGEM_CORE));
            }
        }
    }
}
