// Stand-in for Minecraft's BanIpCommand.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.List;
import java.util.regex.Pattern;

public class class_3012 {
    private static final Pattern IP = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])(\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])){3}$");
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid IP address or unknown player"));
    private static final SimpleCommandExceptionType ALREADY_BANNED = new SimpleCommandExceptionType(new LiteralMessage("Nothing changed. That IP is already banned"));

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("ban-ip")
                .requires(source -> source.method_9259(3))
                .then(class_2170.method_9244("target", StringArgumentType.word())
                        .executes(c -> banIpOrName(c.getSource(), StringArgumentType.getString(c, "target"),
                                class_2561.method_43470("Banned by an operator.")))
                        .then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                                .executes(c -> banIpOrName(c.getSource(), StringArgumentType.getString(c, "target"),
                                        class_2561.method_43470(StringArgumentType.getString(c, "reason")))))));
    }

    // The target is an IP address or the name of an online player whose address is banned.
    private static int banIpOrName(class_2168 source, String target, class_2561 reason) throws CommandSyntaxException {
        if (IP.matcher(target).matches()) {
            return method_13007(source, target, reason);
        }
        class_3222 player = source.method_9211().method_3760().getPlayer(target);
        if (player == null) {
            throw INVALID.create();
        }
        return method_13007(source, player.method_14209(), reason);
    }

    public static int method_13007(class_2168 source, String ip, class_2561 reason) throws CommandSyntaxException {
        class_3324 playerManager = source.method_9211().method_3760();
        if (playerManager.isIpBanned(ip)) {
            throw ALREADY_BANNED.create();
        }
        playerManager.banIp(ip, reason.getString());
        List<class_3222> affected = playerManager.method_14571().stream().filter(p -> ip.equals(p.method_14209())).toList();
        // The stub sends literal English text and leaves out Minecraft's second message, which
        // says how many online players the ban matched.
        source.sendFeedback(class_2561.method_43470("Banned IP " + ip + ": " + reason.getString()));
        for (class_3222 player : affected) {
            player.field_13987.method_52396(class_2561.method_43470("You have been IP banned from this server."));
        }
        return affected.size();
    }
}
