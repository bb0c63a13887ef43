/*
 * A bounds rectangle that one call overwrites completely, whichever way its sides are ordered.
 */
package unnamed;

/**
 * The world rectangle shown on screen.
 */
public final class Projection extends Bounds {

    public final void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
