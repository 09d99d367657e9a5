// Stand-in for Minecraft's ActiveTargetGoal: targets the nearest living entity of a class within follow range.
package net.minecraft;

import java.util.Comparator;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643;
    protected class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.field_6643 = targetClass;
    }

    @Override
    public boolean method_6264() {
        // The search runs on every call, unlike Minecraft's goal, which with this constructor
        // searches only on a random chance.
        double range = field_6660.method_45325(class_5134.field_23717);
        field_6644 = field_6660.method_37908().method_8390(field_6643, field_6660.method_5829().method_1014(range),
                        candidate -> candidate != field_6660 && candidate.method_5805() && !candidate.method_7325()
                                && field_6660.method_5858(candidate) <= range * range)
                .stream().min(Comparator.comparingDouble(field_6660::method_5858)).orElse(null);
        return field_6644 != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6644);
    }
}
