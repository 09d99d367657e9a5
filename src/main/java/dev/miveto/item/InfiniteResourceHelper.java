/*
 * Manages a data-component marker that makes item stacks "infinite". An infinite stack carries the
 * INFINITE_RESOURCE component and is kept at count 1. Normal consumption skips infinite stacks,
 * split hands out new infinite stacks without reducing the source, and createNormal removes the
 * marker to give an ordinary single item. consumeAsGodIngredient is the one method here that
 * empties an infinite stack.
 */
package dev.miveto.item;

import dev.miveto.component.ModDataComponents;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3902;

public final class InfiniteResourceHelper {

    private InfiniteResourceHelper() {
    }

    /**
     * List.of makes an unmodifiable list, so callers of getAllowedResources cannot add to it.
     * contains scans the ten items in order.
     */
    public static final List<class_1792> ALLOWED_RESOURCES = List.of(
            class_1802.field_8713,
            class_1802.field_8620,
            class_1802.field_27022,
            class_1802.field_8695,
            class_1802.field_8725,
            class_1802.field_8759,
            class_1802.field_8477,
            class_1802.field_8687,
            class_1802.field_8155,
            class_1802.field_22020
    );

    /**
     * Empty stacks are rejected first, so an empty stack never counts as allowed, whatever its
     * item.
     */
    public static boolean isAllowedResource(class_1799 stack) {
        return !stack.method_7960() && ALLOWED_RESOURCES.contains(stack.method_7909());
    }

    /**
     * Only the presence of the component matters; its value is never read.
     */
    public static boolean isInfinite(class_1799 stack) {
        return !stack.method_7960() && stack.method_57826(ModDataComponents.INFINITE_RESOURCE);
    }

    /**
     * The count is set to 1 after the marker is added, as in makeInfinite, so each stack made here
     * holds exactly one item.
     */
    public static class_1799 createInfinite(class_1792 item) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(ModDataComponents.INFINITE_RESOURCE, class_3902.field_17274);
        stack.method_7939(1);
        return stack;
    }

    /**
     * Only the item type of source is kept; other components are not carried over, unlike
     * createNormal, which starts from method_7972.
     */
    public static class_1799 createInfinite(class_1799 source) {
        if (source.method_7960()) {
            return class_1799.field_8037;
        }

        return createInfinite(source.method_7909());
    }

    /**
     * This shrinks a larger stack to 1 in place, so making a stack of 64 infinite leaves one item.
     */
    public static void makeInfinite(class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }

        stack.method_57379(ModDataComponents.INFINITE_RESOURCE, class_3902.field_17274);
        stack.method_7939(1);
    }

    /**
     * The count is left unchanged, so a stack made infinite here stays at 1 after losing the
     * marker.
     */
    public static void removeInfinite(class_1799 stack) {
        stack.method_57381(ModDataComponents.INFINITE_RESOURCE);
    }

    public static void consumeNormally(class_1799 stack, int amount) {
        if (stack.method_7960()) {
            return;
        }

        // Infinite stacks are not reduced by any amount, so they survive normal use.
        if (isInfinite(stack)) {
            return;
        }

        stack.method_7934(amount);
    }

    public static void consumeAsGodIngredient(class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }

        // As a god ingredient, an infinite stack is used up completely by setting its count to 0,
        // while a normal stack loses just one item.
        if (isInfinite(stack)) {
            stack.method_7939(0);
            return;
        }

        stack.method_7934(1);
    }

    public static class_1799 split(class_1799 source, int amount) {
        if (source.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }

        // An infinite source hands out a fresh infinite copy and is never depleted
        if (isInfinite(source)) {
            return createInfinite(source);
        }

        // For a normal stack, the split takes its items from source itself.
        return source.method_7971(amount);
    }

    /**
     * Empty input returns the field_8037 constant instead of calling method_7972.
     */
    public static class_1799 copy(class_1799 source) {
        if (source.method_7960()) {
            return class_1799.field_8037;
        }

        return source.method_7972();
    }

    /**
     * Works on the result of method_7972, not on infinite itself. It removes the marker and sets
     * the count to 1.
     */
    public static class_1799 createNormal(class_1799 infinite) {
        if (infinite.method_7960()) {
            return class_1799.field_8037;
        }

        class_1799 result = infinite.method_7972();
        result.method_57381(ModDataComponents.INFINITE_RESOURCE);
        result.method_7939(1);

        return result;
    }

    public static List<class_1792> getAllowedResources() {
        return ALLOWED_RESOURCES;
    }
}
