// Stand-in for Minecraft's AbstractBlock and its Settings (class_2251).
package net.minecraft;

public abstract class class_4970 {
    public final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Collidable blocks get a full cube; Minecraft uses the block's outline shape instead.
        return settings.collidable ? class_259.method_1077() : class_259.method_1073();
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public static class class_2251 {
        public class_5321<class_2248> registryKey;
        public float hardness;
        public float resistance;
        public boolean toolRequired;
        public boolean collidable = true;
        public class_2498 soundGroup = class_2498.field_11544;
        public class_2680.Fluid fluid = class_2680.Fluid.EMPTY;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.registryKey = key;
            return this;
        }

        public class_2251 method_9632(float strength) {
            this.hardness = strength;
            this.resistance = strength;
            return this;
        }

        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_2251 noCollision() {
            // Minecraft's noCollision also marks the block non-opaque; here only collision is
            // cleared.
            this.collidable = false;
            return this;
        }
    }
}
