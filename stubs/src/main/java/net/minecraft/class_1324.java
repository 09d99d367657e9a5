// Stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers giving a clamped value.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Map<class_2960, class_1322> persistentModifiers = new LinkedHashMap<>();
    private final Consumer<class_1324> updateCallback;
    private double baseValue;
    private double value;
    private boolean dirty = true;

    public class_1324(class_6880<class_1320> attribute, Consumer<class_1324> updateCallback) {
        this.attribute = attribute;
        this.baseValue = attribute.comp_349().method_6169();
        this.updateCallback = updateCallback;
    }

    public class_6880<class_1320> method_6198() {
        return attribute;
    }

    public void method_6192(double baseValue) {
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            onUpdate();
        }
    }

    private void onUpdate() {
        dirty = true;
        updateCallback.accept(this);
    }

    private void method_6197(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        onUpdate();
    }

    public void method_55696(class_1322 modifier) {
        if (modifiers.put(modifier.id(), modifier) != modifier) {
            onUpdate();
        }
    }

    public void method_26835(class_1322 modifier) {
        method_6197(modifier);
    }

    public void method_26837(class_1322 modifier) {
        method_6197(modifier);
        persistentModifiers.put(modifier.id(), modifier);
    }

    public void method_61163(class_1322 modifier) {
        method_6200(modifier.id());
        method_6197(modifier);
        persistentModifiers.put(modifier.id(), modifier);
    }

    public void method_61434(Collection<class_1322> modifiers) {
        for (class_1322 modifier : modifiers) {
            method_26837(modifier);
        }
    }

    public void method_6202(class_1322 modifier) {
        method_6200(modifier.id());
    }

    public boolean method_6200(class_2960 id) {
        if (modifiers.remove(id) == null) {
            return false;
        }
        persistentModifiers.remove(id);
        onUpdate();
        return true;
    }

    public void method_6203() {
        for (class_1322 modifier : new ArrayList<>(modifiers.values())) {
            method_6202(modifier);
        }
    }

    public void method_26831(class_1324 other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
        persistentModifiers.clear();
        persistentModifiers.putAll(other.persistentModifiers);
        onUpdate();
    }

    public void method_71378(class_11345 packed) {
        baseValue = packed.baseValue();
        for (class_1322 modifier : packed.modifiers()) {
            modifiers.put(modifier.id(), modifier);
            persistentModifiers.put(modifier.id(), modifier);
        }
        onUpdate();
    }

    public double method_6194() {
        if (dirty) {
            value = computeValue();
            dirty = false;
        }
        return value;
    }

    private double computeValue() {
        double base = baseValue;
        for (class_1322 m : modifiers.values()) {
            if (m.operation() == class_1322.Operation.ADD_VALUE) {
                base += m.value();
            }
        }
        double result = base;
        for (class_1322 m : modifiers.values()) {
            if (m.operation() == class_1322.Operation.ADD_MULTIPLIED_BASE) {
                result += base * m.value();
            }
        }
        for (class_1322 m : modifiers.values()) {
            if (m.operation() == class_1322.Operation.ADD_MULTIPLIED_TOTAL) {
                result *= 1.0 + m.value();
            }
        }
        return attribute.comp_349().method_6165(result);
    }

    public record class_11345(class_6880<class_1320> attribute, double baseValue, List<class_1322> modifiers) {
    }
}
