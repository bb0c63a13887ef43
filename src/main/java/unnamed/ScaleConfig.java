/*
 * Carries the glove's sheet region and its drawing sizes, colour and rotation.
 */
package unnamed;

/**
 * The glove as drawn: its sheet region and the sizes GameEngine.layoutFrame fits to the screen
 * (length along the arm, width across it).
 */
public final class ScaleConfig {
    public final float[] region;
    public int color;
    public float length;
    public float width;
    public float gapSize;
    public float strokeWidth;
    public float padding;
    public float rotation;
    // layoutFrame already fits the sizes to the screen, so they are drawn as they are.
    public float scale = 1f;

    public ScaleConfig(Sprite sprite) {
        // Shares the sprite's array rather than a copy, so the half-texel inset that TextureLoader
        // writes shows here too.
        region = sprite.region;
    }
}
