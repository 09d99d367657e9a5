// Stand-in for Minecraft's BanCommand (online players by name or selector).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;

public class class_3016 {
    private static final SimpleCommandExceptionType ALREADY_BANNED =
            new SimpleCommandExceptionType(new LiteralMessage("Nothing changed. The player is already banned"));

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("ban")
                .requires(source -> source.method_9259(3))
                .then(class_2170.method_9244("targets", class_2186.players())
                        .executes(c -> method_13022(c.getSource(), profiles(c), class_2561.method_43470("Banned by an operator.")))
                        .then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                                .executes(c -> method_13022(c.getSource(), profiles(c),
                                        class_2561.method_43470(StringArgumentType.getString(c, "reason")))))));
    }

    private static Collection<GameProfile> profiles(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Only online players can be targets here; Minecraft's ban takes game profiles, so it can
        // also ban offline players.
        return class_2186.getPlayers(context, "targets").stream().map(class_3222::method_7334).toList();
    }

    public static int method_13022(class_2168 source, Collection<GameProfile> targets, class_2561 reason) throws CommandSyntaxException {
        class_3324 playerManager = source.method_9211().method_3760();
        int count = 0;
        for (GameProfile profile : targets) {
            if (playerManager.isBanned(profile.getId())) {
                continue;
            }
            playerManager.ban(profile.getId(), reason.getString());
            count++;
            source.sendFeedback(class_2561.method_43470("Banned " + profile.getName() + ": " + reason.getString()));
            class_3222 online = playerManager.method_14602(profile.getId());
            if (online != null) {
                online.field_13987.method_52396(class_2561.method_43470("You are banned from this server."));
            }
        }
        if (count == 0) {
            throw ALREADY_BANNED.create();
        }
        return count;
    }
}
