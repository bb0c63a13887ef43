package unnamed;

/**
 * The world rectangle shown on screen.
 */
public final class Projection {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public final void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
