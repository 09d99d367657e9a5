package dev.miveto.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface GuiAccessor {
    /**
     * Exposes the private field_2035 for callers that need this GUI's client instance.
     */
    @Accessor("field_2035")
    class_310 miveto$getMinecraft();
}
