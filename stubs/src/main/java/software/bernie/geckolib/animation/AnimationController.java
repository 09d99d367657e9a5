// Stand-in for GeckoLib's AnimationController: asks its handler which animation plays.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.handler = handler;
    }

    public String getName() {
        return this.name;
    }

    public int getTransitionTicks() {
        return this.transitionTicks;
    }

    public RawAnimation getCurrentAnimation() {
        return this.currentAnimation;
    }

    public PlayState process(T animatable) {
        AnimationState<T> state = new AnimationState<>(animatable);
        PlayState result = this.handler.handle(state);
        this.currentAnimation = result == PlayState.STOP ? null : state.getAnimation();
        return result;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
