// Stand-in for REI's math Point.
package me.shedaniel.math;

public record Point(int x, int y) {
}
