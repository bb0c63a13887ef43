/*
 * Draws the game with two sprite layers and premultiplied blending. On load it measures the sprite
 * sheet and lists every sprite of the current frame for the texture loader.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.dorlavia.android.util.opengl.GLRenderer;
import com.dorlavia.boxing.free.MainActivity;

/**
 * The game's renderer: the glove layer (type 0) under the shield layer (type 1).
 */
public final class GameRenderer extends GLRenderer<GameEngine> {
    public final ZoomLevel zoomLevel = new ZoomLevel(this);

    public GameRenderer(MainActivity activity) {
        super(activity, new Layer[] {new SpriteLayer(0), new SpriteLayer(1)});
    }

    // Decoded bitmaps are premultiplied, as the GL_ONE source factor expects.
    @Override
    public final BlendState createBlendState() {
        return premultipliedBlend;
    }

    /**
     * Measures the frame's sheet, which initTextures scales to the viewport, and lists the sprites
     * whose regions the texture loader fits.
     */
    @Override
    public final void load() {
        GameFrame frame = engine.frame;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header: no pixels are allocated, and only outWidth and outHeight are
        // set.
        options.inJustDecodeBounds = true;
        // Without this, the size would be scaled for the screen density instead of being the
        // file's own pixels.
        options.inScaled = false;
        BitmapFactory.decodeResource(context.getResources(), frame.info.resourceId, options);
        frame.info.width = options.outWidth;
        frame.info.height = options.outHeight;
        // Cleared first, so loading again does not list each sprite twice.
        frame.regions.clear();
        for (SpriteSet.Entry entry : frame.sprites.values()) {
            frame.regions.add(entry.value);
        }
    }
}
