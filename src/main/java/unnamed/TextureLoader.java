/*
 * Creates a GL texture from a decoded bitmap and stores its GL name under the resource id. It
 * insets every listed sprite's region by half a texel of that bitmap, then recycles the bitmap. It
 * must run on the thread that holds the current GL context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * Uploads decoded images as GL textures, keyed by their resource id.
 */
public final class TextureLoader {
    public static final String TAG = Logger.createTag(TextureLoader.class, "");

    /**
     * Maps resource id to GL texture name; loading the same id again replaces the stored name.
     */
    public final SparseIntArray textureIds = new SparseIntArray();

    /**
     * Each sprite's region is pulled in by half a texel of the bitmap as decoded, so linear
     * filtering does not blend in the neighbouring picture, however far the image was scaled.
     */
    public final void load(Context context, Bitmap bitmap, int resourceId, ArrayList<Sprite> regions) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // Linear filtering in both directions, with edge clamping so coordinates at 0 or 1 do not
        // wrap to the far side.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        textureIds.put(resourceId, ids[0]);
        // A bitmap 64 pixels wide gives du 0.0078125; decoded at 128 pixels it gives 0.00390625.
        float du = 0.5f / bitmap.getWidth();
        float dv = 0.5f / bitmap.getHeight();
        for (Sprite sprite : regions) {
            // Computed from the untouched bounds, so repeated loads never shrink a region further:
            // at 64 pixels the glove's u becomes 0.0078125..0.9921875.
            sprite.region[0] = sprite.bounds[0] + du;
            sprite.region[1] = sprite.bounds[1] + dv;
            sprite.region[2] = sprite.bounds[2] - du;
            sprite.region[3] = sprite.bounds[3] - dv;
        }
        // The bitmap cannot be used after this, so callers must not draw or reuse it.
        bitmap.recycle();
    }
}
