// Stand-in for Minecraft's TradeOffer: up to two bought items for one sold item.
package net.minecraft;

import java.util.Optional;

public class class_1914 {
    private final class_9306 firstBuyItem;
    private final Optional<class_9306> secondBuyItem;

    /**
     * Drops the sold stack, which Minecraft's TradeOffer keeps as its sell item.
     */
    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
    }

    public class_9306 method_57556() {
        return firstBuyItem;
    }

    public Optional<class_9306> method_57557() {
        return secondBuyItem;
    }

    /**
     * Applies no demand or special-price adjustment, which Minecraft applies to this price.
     */
    public class_1799 method_19272() {
        return firstBuyItem.itemStack();
    }

    public class_1799 method_8247() {
        return secondBuyItem.map(class_9306::itemStack).orElse(class_1799.field_8037);
    }

    public boolean method_16952(class_1799 first, class_1799 second) {
        if (!firstBuyItem.method_57552(first) || first.method_7947() < method_19272().method_7947()) {
            return false;
        }
        if (secondBuyItem.isEmpty()) {
            return second.method_7960();
        }
        return secondBuyItem.get().method_57552(second) && second.method_7947() >= secondBuyItem.get().count();
    }

    public boolean method_16953(class_1799 first, class_1799 second) {
        if (!method_16952(first, second)) {
            return false;
        }
        first.method_7934(method_19272().method_7947());
        if (!method_8247().method_7960()) {
            second.method_7934(method_8247().method_7947());
        }
        return true;
    }
}
