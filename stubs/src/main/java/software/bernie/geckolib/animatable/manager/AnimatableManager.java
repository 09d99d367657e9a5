// Stand-in for GeckoLib's AnimatableManager: the controllers an animatable registered, run each frame.
package software.bernie.geckolib.animatable.manager;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableManager<T extends GeoAnimatable> {
    private final T animatable;
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(T animatable) {
        this.animatable = animatable;
        animatable.registerControllers(new ControllerRegistrar(this.controllers));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void processAnimations() {
        for (AnimationController controller : this.controllers.values()) {
            controller.process(this.animatable);
        }
    }

    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            for (AnimationController<?> controller : added) {
                this.controllers.put(controller.getName(), controller);
            }
            return this;
        }
    }
}
