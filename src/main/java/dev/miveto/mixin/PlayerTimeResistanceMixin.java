/*
 * Implements TimeResistant on class_1657 through a method that returns true unconditionally and
 * reads no state.
 */
package dev.miveto.mixin;

import dev.miveto.time.TimeResistant;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Marks every player as time resistant.
 */
@Mixin(class_1657.class)
public abstract class PlayerTimeResistanceMixin implements TimeResistant {

    @Override
    public boolean isTimeResistant() {
        return true;
    }
}
