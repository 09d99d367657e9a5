// Stand-in for Minecraft's TickCommand: query, set the rate, freeze.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import net.minecraft.server.MinecraftServer;

public class class_8916 {
    public static void method_54687(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tick")
                .requires(source -> source.method_9259(3))
                .then(class_2170.method_9247("query").executes(c -> {
                    MinecraftServer server = c.getSource().method_9211();
                    c.getSource().sendFeedback(class_2561.method_43470("Target tick rate: " + server.getTickRate() + " per second"
                            + (server.isFrozen() ? " (frozen)" : "")));
                    return server.getTickRate();
                }))
                .then(class_2170.method_9247("rate").then(class_2170.method_9244("rate", IntegerArgumentType.integer(1, 10000)).executes(c -> {
                    // The rate is a whole number here; Minecraft's tick command takes a float from
                    // 1 to 10000 and also offers step and sprint.
                    int rate = IntegerArgumentType.getInteger(c, "rate");
                    c.getSource().method_9211().setTickRate(rate);
                    c.getSource().sendFeedback(class_2561.method_43470("Set the target tick rate to " + rate + " per second"));
                    return rate;
                })))
                .then(class_2170.method_9247("freeze").executes(c -> freeze(c.getSource(), true)))
                .then(class_2170.method_9247("unfreeze").executes(c -> freeze(c.getSource(), false))));
    }

    private static int freeze(class_2168 source, boolean frozen) {
        source.method_9211().setFrozen(frozen);
        source.sendFeedback(class_2561.method_43470(frozen ? "The game is frozen" : "The game is running normally"));
        return 1;
    }
}
