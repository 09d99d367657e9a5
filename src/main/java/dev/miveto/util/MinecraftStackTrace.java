package dev.miveto.util;

import java.util.List;

public final class MinecraftStackTrace {

    private MinecraftStackTrace() {}

    /**
     * Returns true if the nearest external caller was Minecraft or Mojang code.
     * Returns false if the removal originated from another mod.
     */
    public static boolean isMinecraftCaller() {

        // Plain getInstance is enough because only class names are read, not Class objects.
        StackWalker walker = StackWalker.getInstance();

        return walker.walk(stream ->
        {
            List<String> stack = stream
                    .map(StackWalker.StackFrame::getClassName)
                    .toList();

            // Frames up to the ClassInstanceMultiMap frame belong to the removal itself. Only the
            // first frame after it decides the result.
            boolean foundRemove = false;

            for (String className : stack) {

                // Ignore our own mixin code.
                if (className.equals(
                        "dev.miveto.mixin.ClassInstanceMultiMapMixin")) {
                    continue;
                }

                // Once we find ClassInstanceMultiMap.remove(...),
                // the next external frame is the real caller.
                if (className.equals(
                        "net.minecraft.class_3509")) {
                    foundRemove = true;
                    continue;
                }

                // Any caller outside the net.minecraft and com.mojang packages yields false.
                if (foundRemove) {
                    return className.startsWith("net.minecraft.")
                            || className.startsWith("com.mojang.");
                }
            }

            // Fallback: if we cannot determine the caller,
            // assume Minecraft's internal cleanup did it.
            return true;
        });
    }
}
