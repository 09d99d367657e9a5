// Stand-in for Minecraft's TrackTargetGoal: keeps the mob's target while it stays alive and in follow range.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    protected class_1309 field_6664;

    /**
     * checkVisibility is ignored here, unlike Minecraft's goal, which uses it to drop a target
     * that stays out of sight too long.
     */
    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        method_6265(java.util.EnumSet.of(class_4134.field_18408));
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968() != null ? field_6660.method_5968() : field_6664;
        if (target == null || !target.method_5805() || target.method_7325()) {
            return false;
        }
        double range = field_6660.method_45325(class_5134.field_23717);
        if (field_6660.method_5858(target) > range * range) {
            return false;
        }
        field_6660.method_5980(target);
        return true;
    }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
        field_6664 = null;
    }
}
