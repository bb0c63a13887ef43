/*
 * Keeps a picture's sheet bounds, its adjusted region and its size in world units.
 */
package unnamed;

/**
 * A picture in the sprite sheet: bounds are its u0, v0, u1, v1 in the sheet; region is what the
 * loader fitted to the decoded texture; width and height are its size in world units.
 */
public final class Sprite {
    public final float[] bounds;
    public final float[] region;
    public final float width;
    public final float height;

    public Sprite(float u0, float v0, float u1, float v1, float width, float height) {
        bounds = new float[] {u0, v0, u1, v1};
        // A copy, so TextureLoader can change region and still start again from bounds on the next
        // load.
        region = bounds.clone();
        this.width = width;
        this.height = height;
    }
}
