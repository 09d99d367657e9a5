// Stand-in for Minecraft's EntityAttributeModifier: an id, an amount and how it applies.
package net.minecraft;

public record class_1322(class_2960 id, double value, Operation operation) {
    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL
    }
}
