// Stand-in for Minecraft's KickCommand.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.Collection;

public class class_3073 {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("kick")
                .requires(source -> source.method_9259(3))
                .then(class_2170.method_9244("targets", class_2186.players())
                        .executes(c -> method_13411(c.getSource(), class_2186.getPlayers(c, "targets"),
                                class_2561.method_43470("Kicked by an operator")))
                        .then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                                .executes(c -> method_13411(c.getSource(), class_2186.getPlayers(c, "targets"),
                                        class_2561.method_43470(StringArgumentType.getString(c, "reason")))))));
    }

    public static int method_13411(class_2168 source, Collection<class_3222> targets, class_2561 reason) {
        for (class_3222 target : targets) {
            target.field_13987.method_52396(reason);
            // Reason and feedback are literal text sent only to the source here; Minecraft uses
            // translatable text and also tells other operators.
            source.sendFeedback(class_2561.method_43470("Kicked " + target.method_7334().getName() + ": " + reason.getString()));
        }
        return targets.size();
    }
}
