// Stand-in loader: the java agent that starts Mixin and applies it to every class the game loads.
package net.fabricmc.loader.impl;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static final String[] EXCLUDED = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
        "com.llamalad7.mixinextras.", "net.fabricmc.loader.", "org.junit.", "junit.", "org.opentest4j.",
        "org.apiguardian.", "org.apache.maven.", "org.slf4j."
    };
    static volatile IMixinTransformer transformer;
    // Classes whose transformation failed; such a class is refused (its static initializer throws) and boot() throws.
    public static final List<String> FAILURES = new CopyOnWriteArrayList<>();

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : FabricLoaderImpl.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (StandInMixinService.transformerFactory == null) {
            throw new IllegalStateException("Mixin did not offer its transformer factory to the stand-in service");
        }
        transformer = StandInMixinService.transformerFactory.createTransformer();
        // Mixins are applied as the JVM defines each class, through this agent, whereas Fabric
        // Loader applies them inside its own Knot class loader.
        instrumentation.addTransformer(new MixinClassFileTransformer());
        MixinExtrasBootstrap.init();
    }

    public static boolean isActive() {
        return transformer != null;
    }

    static boolean isExcluded(String name) {
        for (String prefix : EXCLUDED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    // The class keeps its members but its static initializer throws, so any use of it fails with the reason.
    private static byte[] refuse(String name, byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        node.methods.removeIf(method -> method.name.equals("<clinit>"));
        MethodNode clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
        clinit.visitTypeInsn(Opcodes.NEW, "java/lang/IllegalStateException");
        clinit.visitInsn(Opcodes.DUP);
        clinit.visitLdcInsn("Mixin failed to transform " + name + " (see stderr)");
        clinit.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/IllegalStateException", "<init>", "(Ljava/lang/String;)V", false);
        clinit.visitInsn(Opcodes.ATHROW);
        clinit.visitMaxs(3, 0);
        node.methods.add(clinit);
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        return writer.toByteArray();
    }

    private static final class MixinClassFileTransformer implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader == null || internalName == null || redefined != null) {
                return null;
            }
            String name = internalName.replace('/', '.');
            if (isExcluded(name)) {
                return null;
            }
            try {
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                return result == bytes ? null : result;
            } catch (Throwable t) {
                // The JVM ignores a transformer's exception and would load the class unchanged: refuse it instead.
                FAILURES.add(name);
                System.err.println("!!!!! [loader] Mixin failed to transform " + name + ": the class is refused !!!!!");
                t.printStackTrace();
                return refuse(name, bytes);
            }
        }
    }
}
