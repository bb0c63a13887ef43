/*
 * Holds the game frame's margins along x, y and z.
 */
package unnamed;

/**
 * Margins of the game frame in world units, set by GameEngine.layoutFrame.
 */
public final class LayoutParams {
    public float marginX;
    public float marginY;
    public float marginZ;
}
