/*
 * Adds one quad to a SpriteBatch per draw call, from settings left on the shared INSTANCE. It
 * writes two floats per corner into vertices and texCoords at coordCount, four white colour floats
 * per corner, and six indices at indexCount, then advances both counts.
 */
package com.dorlavia.android.util.opengl;

/**
 * Adds one sprite quad to a batch (GL_2D). The caller sets region, size, position and the
 * optional rotation, scale and mirroring, then calls draw.
 */
public final class SpriteDrawer {
    public static final SpriteDrawer INSTANCE = new SpriteDrawer();

    // u0, v0, u1, v1 in the texture; v0 is the picture's top.
    public float[] region;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public float scale = 1f;
    public float mirror = 1f;
    public float flipX = 1f;

    public final void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The quad is scaled, flipped and rotated about (x, y): flipX flips the picture along its x,
     * mirror across it (its y), which a quarter turn makes the screen's horizontal. Rotation, scale
     * and flips then return to neutral: the drawer is shared and not every caller sets them.
     */
    public final void draw(SpriteBatch batch) {
        float halfWidth = width * scale / 2;
        float halfHeight = height * scale / 2;
        float cos = (float) Math.cos(rotation);
        float sin = (float) Math.sin(rotation);
        // v counts floats in vertices; colors use four per corner against two, hence c = v * 2,
        // and the first vertex index is v / 2. Example: the second quad starts at v = 8, c = 16,
        // first = 4.
        int v = batch.coordCount;
        int c = v * 2;
        short first = (short) (v / 2);
        // Corners in order bottom left, bottom right, top right, top left.
        for (int corner = 0; corner < 4; corner++) {
            boolean left = corner == 0 || corner == 3;
            boolean bottom = corner < 2;
            // Example with rotation π/2 (cos 0, sin 1): the bottom-left corner (-hw, -hh) lands at
            // (x + hh, y - hw).
            float lx = (left ? -halfWidth : halfWidth) * flipX;
            float ly = (bottom ? -halfHeight : halfHeight) * mirror;
            batch.texCoords[v] = left ? region[0] : region[2];
            batch.vertices[v++] = x + lx * cos - ly * sin;
            // GL's y grows upward, so the quad's bottom corners take v1 (region[3]) and its top
            // corners v0 (region[1]).
            batch.texCoords[v] = bottom ? region[3] : region[1];
            batch.vertices[v++] = y + lx * sin + ly * cos;
            for (int k = 0; k < 4; k++) {
                batch.colors[c++] = 1f;
            }
        }
        short[] indices = batch.indices;
        // The caller must keep a frame within MAX_QUADS quads; the arrays are fixed, and a further
        // draw throws ArrayIndexOutOfBoundsException.
        int i = batch.indexCount;
        // Triangles (0,1,2) and (0,2,3) split the quad along its bottom-left to top-right
        // diagonal.
        indices[i++] = first;
        indices[i++] = (short) (first + 1);
        indices[i++] = (short) (first + 2);
        indices[i++] = first;
        indices[i++] = (short) (first + 2);
        indices[i++] = (short) (first + 3);
        batch.indexCount = i;
        batch.coordCount = v;
        rotation = 0f;
        scale = mirror = flipX = 1f;
    }
}
