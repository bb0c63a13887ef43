/*
 * Describes one texture image; width and height start at 0 and are filled in once the image is
 * measured.
 */
package unnamed;

/**
 * A texture image: its resource, its size in pixels (measured by GameRenderer.load) and how many
 * viewports wide and high it may be decoded.
 */
public final class TextureInfo {
    public final int resourceId;
    /**
     * Decode limits in multiples of the viewport, fixed at construction.
     */
    public final int widthFactor;
    public final int heightFactor;
    public int width;
    public int height;

    public TextureInfo(int resourceId, int widthFactor, int heightFactor) {
        this.resourceId = resourceId;
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
    }
}
