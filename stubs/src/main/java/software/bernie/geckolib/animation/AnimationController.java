// Stand-in for GeckoLib's AnimationController: asks its handler which animation plays.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;

    /**
     * transitionTicks is ignored here. GeckoLib uses it as the blend time between animations.
     */
    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return this.name;
    }

    public PlayState process(T animatable) {
        AnimationState<T> state = new AnimationState<>(animatable);
        PlayState result = this.handler.handle(state);
        return result;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
