// Stand-in for Minecraft's EntityType and its Builder: a factory, spawn group and size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1297> field_6119 = vanilla("wither", class_1311.field_6302, 0.9F, 3.5F);
    public static final class_1299<class_1297> field_6116 = vanilla("ender_dragon", class_1311.field_6302, 16.0F, 8.0F);
    public static final class_1299<class_1297> field_38095 = vanilla("warden", class_1311.field_6302, 0.9F, 2.9F);
    public static final class_1299<class_1297> field_6086 = vanilla("elder_guardian", class_1311.field_6302, 2.0F, 2.0F);
    public static final class_1299<class_1657> field_6097 = vanilla("player", class_1311.field_17715, 0.6F, 1.8F);

    // Creates an entity of a type in a world (the mod passes its entities' constructors).
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    public final float width;
    public final float height;
    private final String name;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, String name) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    // Vanilla mobs the mod only tells apart by type are plain mobs here (the player has its own constructor),
    // registered under their minecraft: ids.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends class_1297> class_1299<T> vanilla(String name, class_1311 group, float width, float height) {
        class_4049<T> mob = (type, world) -> (T) new class_1308((class_1299) type, world) {
        };
        class_1299<T> type = new class_1299<>(name.equals("player") ? null : mob, group, width, height, "minecraft:" + name);
        class_7923.field_41177.add(class_5321.method_29179(class_7924.ENTITY_TYPE, class_2960.method_60656(name)), type);
        return type;
    }

    /**
     * The spawn reason is ignored and no feature check is made, while the game returns null for a
     * type that is not enabled in the world.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    /**
     * This gives the registry id, for example "minecraft:wither", while the game's getName gives a
     * translated text.
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, spawnGroup, width, height, key.method_29177().toString());
        }
    }
}
