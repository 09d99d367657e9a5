// Stand-in for Brigadier's ParseResults: how far the input was parsed, what it found and why it stopped.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Map;

public record ParseResults<S>(S source, StringReader reader, Map<String, Object> arguments, Command<S> command,
                              boolean consumedAnything, Map<CommandNode<S>, CommandSyntaxException> exceptions) {
}
