// Stand-in for Minecraft's TradedItem: an item and count a trade asks for.
package net.minecraft;

public record class_9306(class_1792 item, int count) {
    public class_1799 itemStack() {
        return new class_1799(item, count);
    }

    /**
     * Only the item is compared here. Minecraft's TradedItem also tests the stack's components.
     */
    public boolean method_57552(class_1799 stack) {
        return stack.method_31574(item);
    }
}
