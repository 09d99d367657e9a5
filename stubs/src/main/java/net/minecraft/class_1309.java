// Stand-in for Minecraft's LivingEntity: health via attributes, equipment, effects, damage, death and travel.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    public int field_6213;
    public float field_6212;
    public float field_6250;
    protected boolean field_6272;
    private float health;
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<?>, class_1293> effects = new LinkedHashMap<>();
    private final class_1283 damageTracker = new class_1283(this);
    private class_1268 activeHand;
    private int useTimeLeft;
    private boolean noDrag;
    private boolean handSwinging;
    private class_1657 attackingPlayer;
    private int playerHitTimer;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.defaultsOf(type);
        if (defaults == null) {
            defaults = this instanceof class_1657 ? class_1657.method_26956().method_26866()
                    : method_26827().method_26866();
        }
        defaults.values.forEach((attribute, base) -> {
            class_1324 instance = new class_1324(attribute, this::onAttributeUpdated);
            instance.method_6192(base);
            attributes.put(attribute, instance);
        });
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724);
    }

    // ---- attributes and health
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? 0.0 : instance.method_6194();
    }

    private void onAttributeUpdated(class_1324 instance) {
        if (instance.method_6198() == class_5134.field_23716 && health > method_6063()) {
            method_6033(method_6063());
        }
    }

    // Armor points: the armor attribute plus the defense of each worn piece.
    public int method_6096() {
        int worn = 0;
        for (class_1304 slot : class_1304.values()) {
            worn += slot.method_46643() ? method_6118(slot).method_7909().armor : 0;
        }
        return (int) Math.floor(method_45325(class_5134.field_23724)) + worn;
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public boolean method_29504() {
        return method_6032() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0F;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public boolean method_5810() {
        return method_5805();
    }

    public class_1283 method_6066() {
        return damageTracker;
    }

    // ---- equipment and hands
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        storeEquipment(slot, stack);
    }

    // Where a slot's stack lives (players keep the main hand in the selected hotbar slot).
    protected void storeEquipment(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public boolean method_63623(class_1799 stack, class_1304 slot) {
        class_1304 preferred = stack.method_7960() || stack.method_7909().equipSlot == null
                ? class_1304.field_6173 : stack.method_7909().equipSlot;
        return preferred == slot;
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public void method_6104(class_1268 hand) {
        handSwinging = true;
    }

    public void method_6019(class_1268 hand) {
        activeHand = hand;
        useTimeLeft = method_5998(hand).method_7909().method_7881(method_5998(hand), this);
    }

    // Counts the active use down; when it runs out the item finishes using (eaten food) and the hand gets the result.
    private void tickActiveItem() {
        if (activeHand == null || --useTimeLeft > 0) {
            return;
        }
        class_1268 hand = activeHand;
        class_1799 stack = method_5998(hand);
        class_1799 result = stack.method_7909().method_7861(stack, method_37908(), this);
        if (result != stack) {
            method_6122(hand, result);
        }
        method_6021();
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    public class_1799 method_6030() {
        return activeHand == null ? class_1799.field_8037 : method_5998(activeHand);
    }

    public void method_6021() {
        activeHand = null;
    }

    // ---- status effects
    public boolean method_37222(class_1293 effect, class_1297 source) {
        // Any effect of that kind is replaced outright and true is always returned, while the game
        // merges it with a stronger or longer existing effect and can refuse it.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    public boolean method_6016(class_6880<?> effect) {
        return effects.remove(effect) != null;
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    // Counts effects down; poison deals 1 magic damage every 25 >> amplifier ticks, never below 1 health.
    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            int interval = 25 >> effect.method_5578();
            // Wither is registered but never deals damage in this stub, unlike the game.
            if (effect.method_5579() == class_1294.field_5899 && (interval == 0 || effect.method_5584() % interval == 0)
                    && method_6032() > 1.0F && method_37908() instanceof class_3218 world) {
                method_64397(world, method_48923().create(class_8111.field_42349, null, null), 1.0F);
            }
            if (!effect.tickDuration()) {
                effects.remove(effect.method_5579(), effect);
            }
        }
    }

    // ---- movement
    public void method_35054(boolean noDrag) {
        this.noDrag = noDrag;
    }

    /**
     * The input is ignored and there is no gravity or block friction; velocity shrinks by 0.91
     * each tick unless drag is off, for example 1.0, then 0.91, then about 0.828.
     */
    public void method_6091(class_243 movementInput) {
        class_243 velocity = method_18798();
        method_5784(class_1313.field_6308, velocity);
        if (!noDrag) {
            method_18799(velocity.method_1021(0.91));
        }
    }

    // ---- ticking
    @Override
    public void method_5773() {
        super.method_5773();
        handSwinging = false;
        damageTracker.method_5539();
        tickStatusEffects();
        tickActiveItem();
        if (playerHitTimer > 0 && --playerHitTimer == 0) {
            attackingPlayer = null;
        }
        if (method_29504() && !method_31481()) {
            method_6108();
            return;
        }
        method_6007();
    }

    public void method_6007() {
        if (!method_37908().method_8608()) {
            method_6023();
        }
        method_6091(new class_243(field_6212, 0, field_6250));
    }

    protected void method_6023() {
    }

    @Override
    protected void tickInVoid() {
        if (method_37908() instanceof class_3218 world) {
            method_64397(world, method_48923().outOfWorld(), 4.0F);
        }
    }

    protected void method_6108() {
        field_6213++;
        if (field_6213 >= 20 && !method_37908().method_8608() && !method_31481()) {
            method_5650(class_5529.field_26998);
        }
    }

    // ---- damage and death
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    // Played where the entity stands, if it has that sound.
    protected void playSound(class_3414 sound) {
        if (sound != null) {
            method_37908().method_8396(null, method_24515(), sound, class_3419.NEUTRAL, 1.0F, 1.0F);
        }
    }

    public void method_66277(class_1657 player, int ticks) {
        attackingPlayer = player;
        playerHitTimer = ticks;
    }

    public float method_6036(class_1282 source, float amount) {
        return amount;
    }

    /**
     * No armor, absorption or resistance reduces the damage here, unlike the game.
     */
    protected void method_6074(class_3218 world, class_1282 source, float amount) {
        float dealt = method_6036(source, amount);
        if (dealt != 0.0F) {
            damageTracker.method_5547(source, dealt);
            method_6033(method_6032() - dealt);
        }
    }

    /**
     * This stub has no hurt cooldown, so each call deals full damage, and an invulnerable entity
     * refuses even out-of-world damage, which the game lets through.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_5655() || method_31481() || method_29504()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (source.method_5529() instanceof class_1657 player) {
            method_66277(player, 100);
        }
        float before = method_6032();
        method_6074(world, source, amount);
        if (method_29504()) {
            // No totem of undying is checked here, unlike the game.
            if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                return false;
            }
            method_6078(source);
        } else if (method_6032() < before) {
            playSound(method_6011(source));
        }
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, before - method_6032(), false);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || field_6272) {
            return;
        }
        field_6272 = true;
        if (method_37908() instanceof class_3218 world) {
            playSound(method_6002());
            class_1297 killer = source.method_5529() != null ? source.method_5529() : attackingPlayer;
            if (killer != null) {
                ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, killer, this);
            }
            method_16080(world, source);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    /**
     * The game also rolls the loot table and drops experience here, while this stub only runs the
     * inventory drop.
     */
    protected void method_16080(class_3218 world, class_1282 source) {
        method_16078(world);
    }

    protected void method_16078(class_3218 world) {
    }

    // ---- save data
    @Override
    protected void method_5652(class_11372 view) {
        view.method_71463("Health", health);
        for (Map.Entry<class_1304, class_1799> entry : equipment.entrySet()) {
            view.method_71468("equipment." + entry.getKey().name(), class_1799.field_24671, entry.getValue());
        }
    }

    @Override
    protected void method_5749(class_11368 view) {
        health = (float) view.method_71422("Health", health);
        for (class_1304 slot : class_1304.values()) {
            view.method_71426("equipment." + slot.name(), class_1799.field_24671).ifPresent(stack -> equipment.put(slot, stack));
        }
    }
}
