/*
 * A melee mob driven by two goals: a class_1366 in the goal selector, and XenlingTargetGoal
 * choosing whom it chases. Three overrides return ModSounds' idle, hurt and death sounds, the hurt
 * one whatever the damage source. GeckoLib drives its model through a single controller that loops
 * the idle animation without end.
 */
package dev.miveto.entity;

import dev.miveto.entity.ai.XenlingTargetGoal;
import dev.miveto.registry.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1366;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Hostile mob of the xenobiome. It goes for players who carry xenogem (see XenlingTargetGoal) and
 * hits them in melee. Animated through GeckoLib.
 */
public class XenlingEntity extends class_1308 implements GeoEntity {
    /**
     * Built once and shared by every Xenling, and thenLoop repeats the named animation without
     * end.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.xenling.idle");

    /**
     * GeckoLib keeps this entity's animation state in this cache, and getAnimatableInstanceCache
     * hands back this same instance every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public XenlingEntity(class_1299<? extends XenlingEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 30.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23721, 5.0D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 1.0D, true));
        this.field_6185.method_6277(1, new XenlingTargetGoal(this));
    }

    @Override
    protected class_3414 method_5994() {
        return ModSounds.XENLING_IDLE;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.XENLING_HURT;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.XENLING_DEATH;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler always picks IDLE and continues, so there is no other animation state. The 5
        // is the transition time in ticks when the animation starts.
        controllers.add(new AnimationController<>("idle", 5, state -> state.setAndContinue(IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
