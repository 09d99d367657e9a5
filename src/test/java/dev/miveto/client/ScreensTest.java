/*
 * Checks which screens the client shows while the set is worn. A screen from another mod opens
 * normally until `wear()` is called, and after that the request leaves no screen. The mod's own
 * book screen still opens. With `guiProtection` turned off in the config file, the foreign screen
 * opens even while worn. A death message or a zero health value does not leave the local player
 * dead with a death screen.
 */
package dev.miveto.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.objectweb.asm.Opcodes.ACC_PUBLIC;
import static org.objectweb.asm.Opcodes.ALOAD;
import static org.objectweb.asm.Opcodes.INVOKESPECIAL;
import static org.objectweb.asm.Opcodes.RETURN;
import static org.objectweb.asm.Opcodes.V17;

import dev.miveto.client.screen.SuggslogicBookScreen;
import dev.miveto.config.MivetoConfig;
import dev.miveto.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_5892;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;

/** Screens the client opens or refuses: GUI protection and the death screen kept shut while the set keeps the player alive. */
class ScreensTest extends ClientTest {
    /** A screen of another mod: a class_437 subclass named other.mod.ForeignScreen. */
    static class_437 foreignScreen() throws Exception {
        // The class is built in memory with ASM so that its name lies outside the mod's package.
        // COMPUTE_MAXS works out the stack and local sizes, which is why visitMaxs below passes
        // zeros.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(V17, ACC_PUBLIC, "other/mod/ForeignScreen", null, "net/minecraft/class_437", null);
        // The only constructor loads `this` and the text argument, calls the class_437 constructor
        // that takes a class_2561, and returns.
        MethodVisitor init = writer.visitMethod(ACC_PUBLIC, "<init>", "(Lnet/minecraft/class_2561;)V", null, null);
        init.visitVarInsn(ALOAD, 0);
        init.visitVarInsn(ALOAD, 1);
        init.visitMethodInsn(INVOKESPECIAL, "net/minecraft/class_437", "<init>", "(Lnet/minecraft/class_2561;)V", false);
        init.visitInsn(RETURN);
        init.visitMaxs(0, 0);
        byte[] bytes = writer.toByteArray();
        // The new loader's parent is the loader of class_437, so the superclass resolves to the
        // class the client uses. Each call creates a fresh loader, so defining the same class name
        // on every call never collides. The anonymous subclass exists only to reach the protected
        // defineClass.
        Class<?> type = new ClassLoader(class_437.class.getClassLoader()) {
            Class<?> define() {
                return defineClass("other.mod.ForeignScreen", bytes, 0, bytes.length);
            }
        }.define();
        // The class exists only at run time, so it is created by reflection through its
        // one-argument constructor.
        return (class_437) type.getConstructor(class_2561.class).newInstance(class_2561.method_43470("Foreign"));
    }

    @Test
    void withTheSetOnAForeignScreenIsRefusedAndTheModsOwnOpens() throws Exception {
        // Baseline without the set: the foreign screen is shown. It is checked by class name
        // because the type can't be named in source.
        game.client.method_1507(foreignScreen());
        assertEquals("other.mod.ForeignScreen", game.client.field_1755.getClass().getName());
        // Closes the screen so the worn case starts with none open.
        game.client.method_1507(null);

        wear();
        game.client.method_1507(foreignScreen());
        // Once worn, the same open request leaves no screen at all.
        assertNull(game.client.field_1755);
        hold(ModItems.SUGGSLOGIC_BOOK);
        // The book in the main hand still opens the mod's own screen.
        game.client.useItem(class_1268.field_5808);
        assertInstanceOf(SuggslogicBookScreen.class, game.client.field_1755);
    }

    @Test
    void withTheSwitchOffTheForeignScreenOpens() throws Exception {
        // The file's bytes are saved first (readAllBytes needs it to exist). The finally block
        // writes them back and reloads, so later tests see the original settings even if an
        // assertion here fails.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("miveto.json");
        byte[] saved = Files.readAllBytes(file);
        try {
            // The config holds only the `guiProtection` key, set to false.
            Files.writeString(file, "{\"guiProtection\": false}");
            MivetoConfig.load();
            wear();
            game.client.method_1507(foreignScreen());
            assertEquals("other.mod.ForeignScreen", game.client.field_1755.getClass().getName());
        } finally {
            Files.write(file, saved);
            MivetoConfig.load();
        }
    }

    @Test
    void withTheSetAndHealthLeftTheClientStaysAlive() {
        wear();
        // A death message for the local player is dropped.
        player().field_13987.method_14364(new class_5892(player().method_5628(), class_2561.method_43470("died")));
        // Dropping the message also means no screen is opened by it.
        assertNull(game.client.field_1755);
        // So is a zero health from the server: not dead, so closing a screen opens no death screen.
        game.clientPlayer().method_6033(0.0F);
        // Setting health to 0 leaves method_29504 false.
        assertFalse(game.clientPlayer().method_29504());
        // Closing the screen would be the point where a dead player is shown the death screen;
        // none appears.
        game.client.method_1507(null);
        assertNull(game.client.field_1755);
    }
}
