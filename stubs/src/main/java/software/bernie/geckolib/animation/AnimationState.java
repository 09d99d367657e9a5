// Stand-in for GeckoLib's AnimationState: what a controller's handler sees and sets.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private RawAnimation animation;

    public AnimationState(T animatable) {
    }

    public RawAnimation getAnimation() {
        return this.animation;
    }

    /**
     * The animation is kept on this state here. GeckoLib hands it to the controller that owns the
     * state.
     */
    public PlayState setAndContinue(RawAnimation animation) {
        this.animation = animation;
        return PlayState.CONTINUE;
    }
}
