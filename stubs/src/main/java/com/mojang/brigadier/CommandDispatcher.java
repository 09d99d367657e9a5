// Stand-in for Brigadier's CommandDispatcher: parses literal/argument nodes as Brigadier does and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs the parsed command once, with a single context; unlike Brigadier, this stub does not
     * handle redirects, forks or result consumers.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader();
        if (reader.canRead()) {
            if (parse.exceptions().size() == 1) {
                throw parse.exceptions().values().iterator().next();
            }
            throw (parse.consumedAnything() ? BuiltInExceptions.DISPATCHER_UNKNOWN_ARGUMENT
                : BuiltInExceptions.DISPATCHER_UNKNOWN_COMMAND).createWithContext(reader);
        }
        if (parse.command() == null) {
            throw BuiltInExceptions.DISPATCHER_UNKNOWN_COMMAND.createWithContext(reader);
        }
        return parse.command().run(new CommandContext<>(parse.source(), reader.getString(), parse.arguments()));
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), source, new LinkedHashMap<>(), null, false);
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments,
                                       Command<S> command, boolean consumed) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader reader = new StringReader(original);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw BuiltInExceptions.DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR.createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            // Always needs two more characters before descending into the child; Brigadier needs
            // only one when the child redirects, and this stub has no redirects.
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, source, childArguments, child.getCommand(), true));
            } else {
                potentials.add(new ParseResults<>(source, reader, childArguments, child.getCommand(), true, Map.of()));
            }
        }
        if (!potentials.isEmpty()) {
            // Prefer a parse that read all input, then one without errors (Brigadier's order).
            potentials.sort(Comparator.<ParseResults<S>, Boolean>comparing(p -> p.reader().canRead())
                .thenComparing(p -> !p.exceptions().isEmpty()));
            return potentials.get(0);
        }
        return new ParseResults<>(source, original, arguments, command, consumed, errors);
    }
}
