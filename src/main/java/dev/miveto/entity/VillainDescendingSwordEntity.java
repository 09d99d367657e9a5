/*
 * Splits the boss's life three ways: mivetoHealth is the real total, the inherited float health is
 * pinned at its maximum, and VillainSavedDataManager keeps an outside record refreshed on each
 * tick and each non-lethal hit. Every health change funnels through setMivetoHealth, which clamps
 * the value, refreshes the bar and spots the alive-to-dead step. dieForGood then saves the final
 * death, lifts the attribute protection and discards the entity. Removals by any other path are
 * reported from method_31745 instead.
 */
package dev.miveto.entity;

import dev.miveto.data.VillainSavedDataManager;
import dev.miveto.entity.ai.VillainDescendingSwordAttackGoal;
import dev.miveto.entity.ai.VillainDescendingSwordTargetGoal;
import dev.miveto.entity.damage.VillainDescendingSwordDamageSystem;
import dev.miveto.entity.health.MivetoDamageable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * The Villain Descending Sword boss. Its real health is a BigInteger that only MivetoDamageSystem
 * lowers (through damageVillain); vanilla damage is refused and vanilla health stays full while it
 * lives. It keeps VillainSavedDataManager's record up to date, shows players a boss bar named
 * "HP: <health>", and when its health reaches 0 it is recorded dead and discarded for good. The
 * mixins refuse every other removal while it is alive.
 */
public class VillainDescendingSwordEntity extends class_1308 implements MivetoDamageable {
    /**
     * Same default as VillainSavedData's health.
     */
    public static final BigInteger DEFAULT_HEALTH = new BigInteger("1000000000000000000000");

    /**
     * Health is stored as a decimal string under this key, since DEFAULT_HEALTH (10^21) does not
     * fit in a long.
     */
    private static final String HEALTH_KEY = "MivetoHealth";

    /**
     * Every attribute createAttributes gives the villain; their instances are protected while it
     * lives.
     */
    private static final List<class_6880<class_1320>> PROTECTED_ATTRIBUTES = List.of(
            class_5134.field_23716,
            class_5134.field_23719,
            class_5134.field_23721,
            class_5134.field_23717,
            class_5134.field_23724
    );

    private BigInteger mivetoHealth = DEFAULT_HEALTH;
    /**
     * Set once by dieForGood, so the tick and setMivetoHealth cannot both run the final death.
     */
    private boolean finalDeathHandled;

    /**
     * One bar per villain. Its players are managed in updateBossBarPlayers, and method_14094 is
     * called on it at final death and on removal.
     */
    private final class_3213 bossBar = new class_3213(
            healthText(DEFAULT_HEALTH),
            class_1259.class_1260.field_5784,
            class_1259.class_1261.field_5795
    );

    public VillainDescendingSwordEntity(class_1299<? extends VillainDescendingSwordEntity> type, class_1937 level) {
        super(type, level);
        // Field initializers have run by this point, so the attribute instances from
        // createAttributes are protected from construction on.
        setAttributesProtected(true);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1024.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 20.0D)
                .method_26868(class_5134.field_23717, 64.0D)
                .method_26868(class_5134.field_23724, 30.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new VillainDescendingSwordAttackGoal(this));
        this.field_6185.method_6277(1, new VillainDescendingSwordTargetGoal(this));
    }

    // ---- BigInteger health

    public boolean isVillainAlive() {
        // Null only while the superclass constructor runs, before the field is set.
        return this.mivetoHealth != null && this.mivetoHealth.signum() > 0;
    }

    @Override
    public BigInteger getMivetoHealth() {
        return this.mivetoHealth;
    }

    @Override
    public BigInteger getMivetoMaxHealth() {
        return DEFAULT_HEALTH;
    }

    /**
     * Null and negative values become 0. Dropping from alive to 0 is the villain's final death.
     */
    @Override
    public void setMivetoHealth(BigInteger health) {
        if (health == null || health.signum() < 0) {
            health = BigInteger.ZERO;
        }

        // Read before the write, because comparing old and new is what spots the one alive-to-dead
        // step. For example, health 5 hit for 7 gives -2, which is clamped to 0; wasAlive is true,
        // so dieForGood runs.
        boolean wasAlive = isVillainAlive();
        this.mivetoHealth = health;

        this.bossBar.method_5413(healthText(health));
        this.bossBar.method_5408(getMivetoHealthPercent());

        if (wasAlive && !isVillainAlive()) {
            dieForGood();
        }
    }

    /**
     * The one way the villain loses health (MivetoDamageSystem routes villain damage here).
     */
    public void damageVillain(BigInteger damage) {
        // Zero or negative damage is dropped, so damageVillain can never raise health.
        if (damage == null || damage.signum() <= 0) {
            return;
        }

        // If the villain is dead, already removed or method_8608 is true, health is left as it is.
        if (!isVillainAlive() || method_31481() || method_37908().method_8608()) {
            return;
        }

        setMivetoHealth(this.mivetoHealth.subtract(damage));

        // Skipped on a killing hit, where dieForGood has already saved the final death.
        if (isVillainAlive()) {
            VillainSavedDataManager.updateVillain(this);
        }
    }

    /**
     * The villain's sword hit, used by its attack goal for melee strikes and slash hits.
     */
    public void villainSwordAttack(class_1309 target) {
        if (target == null || target == this || !isVillainAlive()) {
            return;
        }

        VillainDescendingSwordDamageSystem.dealDamage(this, target);
    }

    private void dieForGood() {
        if (this.finalDeathHandled || method_37908().method_8608()) {
            return;
        }

        this.finalDeathHandled = true;
        // The final death is saved while the entity is still in the world, and the discard comes
        // last, after the protection is lifted.
        VillainSavedDataManager.saveFinalDeath(this);
        this.bossBar.method_14094();
        setAttributesProtected(false);
        // Health is 0 now, so the removal mixins let this discard through.
        method_31472();
    }

    // ---- vanilla health and damage: refused while alive

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Returns false for any source or amount, even after death, so damageVillain is the only
        // path that lowers its health.
        return false;
    }

    @Override
    public void method_6033(float health) {
        // While the villain is alive, any requested value is replaced by method_6063. Once health
        // is 0, the request goes through unchanged.
        super.method_6033(isVillainAlive() ? method_6063() : health);
    }

    // ---- ticking, boss bar and saved record

    @Override
    public void method_5773() {
        super.method_5773();

        if (!(method_37908() instanceof class_3218 level) || method_31481()) {
            return;
        }

        // Covers a villain that is at 0 but still in the world. A repeat call after a handled
        // death does nothing because of finalDeathHandled.
        if (!isVillainAlive()) {
            dieForGood();
            return;
        }

        updateBossBarPlayers(level);
        // The saved record is refreshed on every tick the villain lives.
        VillainSavedDataManager.updateVillain(this);
    }

    /**
     * The bar is shown to every player in the villain's world and taken from players who left it.
     */
    private void updateBossBarPlayers(class_3218 level) {
        for (class_3222 player : level.method_18456()) {
            this.bossBar.method_14088(player);
        }

        // The loop walks a copy, since it removes players from the very collection it reads.
        for (class_3222 player : new ArrayList<>(this.bossBar.method_14092())) {
            if (player.method_31481() || player.method_37908() != level) {
                this.bossBar.method_14089(player);
            }
        }
    }

    /**
     * Runs after the removal mixins had their say: only a removal that took effect is reported.
     */
    @Override
    public void method_31745(class_5529 reason) {
        // Captured before super, so a call on an already removed villain, or a removal the mixins
        // refused, reports nothing.
        boolean wasRemoved = method_31481();

        super.method_31745(reason);

        if (wasRemoved || !method_31481() || method_37908().method_8608()) {
            return;
        }

        VillainSavedDataManager.saveBeforeRemoval(this, reason);
        this.bossBar.method_14094();
        setAttributesProtected(false);
    }

    // ---- saved with the entity

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // toString gives the decimal form that method_5749 parses back.
        output.method_71469(HEALTH_KEY, this.mivetoHealth.toString());
    }

    /**
     * A missing or unparsable value gives the default health.
     */
    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);

        BigInteger health;

        try {
            // A missing key yields the default's string, so the parse then gives DEFAULT_HEALTH.
            health = new BigInteger(input.method_71428(HEALTH_KEY, DEFAULT_HEALTH.toString()));
        } catch (NumberFormatException exception) {
            health = DEFAULT_HEALTH;
        }

        // Going through the setter clamps a negative stored value to 0 and refreshes the bar. A
        // saved 0 reaches dieForGood here, or later from method_5773.
        setMivetoHealth(health);
    }

    private void setAttributesProtected(boolean protect) {
        for (class_6880<class_1320> attribute : PROTECTED_ATTRIBUTES) {
            // A null instance is ignored by both protect and unprotect.
            class_1324 instance = method_5996(attribute);

            if (protect) {
                VillainProtectedAttributes.protect(instance);
            } else {
                VillainProtectedAttributes.unprotect(instance);
            }
        }
    }

    private static class_2561 healthText(BigInteger health) {
        return class_2561.method_43470("HP: " + health);
    }
}
