/*
 * Holds the mapping's bounds and scale, plus a dirty flag that other code sets and reads.
 */
package unnamed;

/**
 * Maps touch pixels to world units: world = pixel * scale + bounds' left/top.
 */
public final class Viewport {
    public Bounds bounds;
    public float scale;
    public boolean dirty;
}
