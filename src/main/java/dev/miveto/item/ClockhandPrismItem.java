/*
 * Server-side item that moves the global TimeController mode through a fixed four-step cycle on
 * each use and shows the user a translated message naming the new mode. Sneaking while using
 * resets TimeController instead. The mode is read from TimeController on every use, so a change
 * made elsewhere is picked up by the next use.
 */
package dev.miveto.item;

import dev.miveto.time.TimeController;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ClockhandPrismItem extends class_1792 {

    public ClockhandPrismItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The client only reports success; mode changes happen on the server.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }

        // A non-server level reached here returns field_5811 and changes nothing.
        if (!(level instanceof class_3218 serverLevel)) {
            return class_1269.field_5811;
        }

        // The sneak check runs before the mode is read, so a sneaking use never advances the
        // cycle.
        if (player.method_5715()) {
            TimeController.reset();
            player.method_7353(class_2561.method_43471("item.miveto.clockhand_prism.reset"), true);
            return class_1269.field_5812;
        }

        TimeController.TimeMode current = TimeController.getMode();

        // Cycle NORMAL -> SLOW -> FAST -> STOP -> NORMAL
        TimeController.TimeMode next = switch (current) {
            case NORMAL -> TimeController.TimeMode.SLOW;
            case SLOW -> TimeController.TimeMode.FAST;
            case FAST -> TimeController.TimeMode.STOP;
            case STOP -> TimeController.TimeMode.NORMAL;
        };

        TimeController.setMode(serverLevel, player, next);

        // Unlike the switch above, this switch statement compiles without every case, so a new
        // mode with no case here would send no message.
        switch (next) {
            case NORMAL -> player.method_7353(class_2561.method_43471("item.miveto.clockhand_prism.normal"), true);
            case SLOW -> player.method_7353(class_2561.method_43471("item.miveto.clockhand_prism.slow"), true);
            case FAST -> player.method_7353(class_2561.method_43471("item.miveto.clockhand_prism.fast"), true);
            case STOP -> player.method_7353(class_2561.method_43471("item.miveto.clockhand_prism.stop"), true);
        }

        return class_1269.field_5812;
    }
}
