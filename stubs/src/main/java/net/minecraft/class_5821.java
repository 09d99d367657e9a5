// Stand-in for Minecraft's FeatureContext.
package net.minecraft;

public class class_5821<FC extends class_3037> {
    private final class_1936 world;
    private final class_2338 origin;

    /**
     * Holds no generator, random or config, unlike Minecraft's.
     */
    public class_5821(class_1936 world, class_2338 origin) {
        this.world = world;
        this.origin = origin;
    }

    public class_1936 method_33652() {
        return world;
    }

    public class_2338 method_33655() {
        return origin;
    }
}
