// Stand-in for Minecraft's ServerCommandSource: who runs a command, with which permission level, where output goes.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.BiConsumer;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    // Receives each feedback (false) or error (true) message.
    private final BiConsumer<class_2561, Boolean> output;

    public class_2168(MinecraftServer server, class_3222 player, int level, BiConsumer<class_2561, Boolean> output) {
        this.server = server;
        this.player = player;
        this.level = level;
        this.output = output;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9228() {
        return player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw REQUIRES_PLAYER.create();
        }
        return player;
    }

    /**
     * Leaves the message's style as it is, where Minecraft colours an error red before sending it.
     */
    public void method_9213(class_2561 message) {
        output.accept(message, true);
    }

    /**
     * Takes the text itself and never broadcasts to operators, where Minecraft's version takes a
     * supplier and a broadcast flag.
     */
    public void sendFeedback(class_2561 message) {
        output.accept(message, false);
    }
}
