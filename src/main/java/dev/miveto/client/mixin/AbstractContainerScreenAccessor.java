package dev.miveto.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    /**
     * Exposes the screen's private hovered slot, which the creative screen key handler reads.
     */
    @Accessor("field_2787") // hoveredSlot
    class_1735 miveto$getHoveredSlot();
}
