// Stand-in for REI's DisplaySerializer: how a display is saved and sent.
package me.shedaniel.rei.api.common.display;

public interface DisplaySerializer<D extends Display> {
}
