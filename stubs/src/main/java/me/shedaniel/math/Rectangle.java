// Stand-in for REI's math Rectangle.
package me.shedaniel.math;

/**
 * Immutable, while REI's is mutable.
 */
public record Rectangle(int x, int y, int width, int height) {
    public int getCenterX() {
        return this.x + this.width / 2;
    }

    public int getCenterY() {
        return this.y + this.height / 2;
    }
}
