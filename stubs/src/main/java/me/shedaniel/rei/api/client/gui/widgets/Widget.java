// Stand-in for REI's Widget: one element of a recipe display, placed at a point or in a box.
package me.shedaniel.rei.api.client.gui.widgets;

public abstract class Widget {
}
