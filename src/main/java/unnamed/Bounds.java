/*
 * Holds an axis-aligned rectangle as four float edges, with y growing upward.
 */
package unnamed;

/**
 * A rectangle in world units; top is above bottom, so top > bottom.
 */
public class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
