/*
 * Marks an entity to run at normal speed unless it overrides this to false.
 */
package dev.miveto.time;

public interface TimeResistant {

    default boolean isTimeResistant() {
        return true;
    }
}
