// Stand-in for Minecraft's PlayerEntity: profile, inventory (main hand = selected slot), game mode, abilities, attack.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private class_1934 gameMode = class_1934.field_9215;
    public class_1703 field_7512;

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    // ---- game mode
    public class_1934 gameMode() {
        return gameMode;
    }

    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
        abilities.field_7477 = gameMode == class_1934.field_9220;
    }

    public boolean method_68878() {
        return gameMode == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    // ---- equipment: the main hand is the selected hotbar slot, armor and offhand are inventory slots 36-40
    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return inventory.method_7391();
        }
        return super.method_6118(slot);
    }

    @Override
    protected void storeEquipment(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.method_5447(inventory.method_67532(), stack);
        } else {
            super.storeEquipment(slot, stack);
        }
    }

    // Direct write of an equipment slot, as the inventory does for its slots 36-40.
    void putEquipment(class_1304 slot, class_1799 stack) {
        super.storeEquipment(slot, stack);
    }

    // ---- ticking
    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
    }

    // ---- actions
    public void method_7324(class_1297 target) {
        if (!(method_37908() instanceof class_3218 world) || !target.method_5863()) {
            return;
        }
        // There is no attack cooldown, critical hit, sweep or knockback here, unlike Minecraft's
        // player attack.
        float damage = (float) method_45325(class_5134.field_23721);
        class_1799 weapon = method_6047();
        if (!weapon.method_7960()) {
            damage += weapon.method_7909().attackDamage;
        }
        method_6104(class_1268.field_5808);
        if (target instanceof class_1309 living && living.method_64397(world, method_48923().method_48802(this), damage)) {
            weapon.postHit(living, this);
        }
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        method_6104(class_1268.field_5808);
        // retainOwnership is ignored and the item gets no throw velocity, unlike Minecraft, where
        // a dropped item is tossed forward.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /**
     * Messages are dropped here, while Minecraft shows them to the player.
     */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
        }
        field_7512 = null;
    }

    /**
     * No screen opens and the result is always empty, while Minecraft's server player opens it and
     * returns a sync id.
     */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    @Override
    protected void method_16078(class_3218 world) {
        // Every slot drops with no keepInventory game rule check, which Minecraft makes first.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                inventory.method_5447(slot, class_1799.field_8037);
                method_7328(stack, false);
            }
        }
    }

    // ---- save data
    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71469("playerGameType", gameMode.name());
        inventory.writeTo(view);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        setGameMode(class_1934.valueOf(view.method_71428("playerGameType", gameMode.name())));
        inventory.readFrom(view);
    }
}
