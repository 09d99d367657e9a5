// Stand-in for Minecraft's EntityArgumentType, for players: a name or @s, @p, @a.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    private static final SimpleCommandExceptionType TOO_MANY =
            new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    public static class_2186 method_9305() {
        return new class_2186(true);
    }

    public static class_2186 players() {
        return new class_2186(false);
    }

    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String selector;
        // Reads only a name or a two-character selector, with none of the bracketed options that
        // Minecraft's parser accepts.
        if (reader.canRead(2) && reader.peek() == '@') {
            reader.skip();
            selector = "@" + reader.read();
        } else {
            selector = reader.readUnquotedString();
        }
        if (selector.isEmpty()) {
            throw NOT_FOUND.createWithContext(reader);
        }
        if (single && selector.equals("@a")) {
            reader.setCursor(start);
            throw TOO_MANY.createWithContext(reader);
        }
        return selector;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Collection<class_3222> players = getPlayers(context, name);
        if (players.size() > 1) {
            throw TOO_MANY.create();
        }
        return players.iterator().next();
    }

    public static Collection<class_3222> getPlayers(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> online = source.method_9211().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (selector) {
            case "@a" -> found.addAll(online);
            case "@s" -> {
                if (source.method_9228() != null) {
                    found.add(source.method_9228());
                }
            }
            // Takes the running player, or else the first one online, where Minecraft picks the
            // player nearest the source's position.
            case "@p" -> {
                if (source.method_9228() != null) {
                    found.add(source.method_9228());
                } else if (!online.isEmpty()) {
                    found.add(online.get(0));
                }
            }
            default -> {
                class_3222 player = source.method_9211().method_3760().getPlayer(selector);
                if (player != null) {
                    found.add(player);
                }
            }
        }
        if (found.isEmpty()) {
            throw NOT_FOUND.create();
        }
        return found;
    }
}
