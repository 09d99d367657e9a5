// Stand-in for GeckoLib's GeoEntityRenderer: builds the subclass's render state and runs the entity's animation controllers.
package software.bernie.geckolib.renderer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable, R extends class_10042 & GeoRenderState> extends class_897<T, R> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    // The render state class is the second type argument the subclass gives.
    @Override
    @SuppressWarnings("unchecked")
    public R method_55269() {
        for (Class<?> type = this.getClass(); type != GeoEntityRenderer.class; type = type.getSuperclass()) {
            Type parent = type.getGenericSuperclass();
            if (parent instanceof ParameterizedType parameterized && parameterized.getRawType() == GeoEntityRenderer.class
                    && parameterized.getActualTypeArguments()[1] instanceof Class<?> stateClass) {
                try {
                    return (R) stateClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create render state " + stateClass, e);
                }
            }
        }
        throw new IllegalStateException(this.getClass() + " does not name its render state");
    }

    @Override
    public void method_62355(T entity, R state, float tickDelta) {
        super.method_62355(entity, state, tickDelta);
        entity.getAnimatableInstanceCache().getManager().processAnimations();
    }

    public class_2960 getTextureLocation(R state) {
        return this.model.getTextureResource(state);
    }
}
