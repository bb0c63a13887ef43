/*
 * Groups one game layout: its engine, sprite set, shield and glove scale configs, margins and the
 * sprite sheet's texture info.
 */
package unnamed;

import android.content.Context;

import com.dorlavia.boxing.free.R;

import java.util.ArrayList;

/**
 * The game's look: its sprites and the texture state GLRenderer draws them from.
 */
public final class GameFrame {
    /**
     * Shared by every frame and incremented without locking, so frames must be made on one thread;
     * the first frame gets id 1.
     */
    private static int lastId;

    // A new frame has a new id, so GLRenderer reloads the textures for it.
    public final int id = ++lastId;
    public final GameEngine engine;
    public final LayoutParams layoutParams = new LayoutParams();
    /**
     * GameRenderer.load fills in this info's width and height from the sheet's bounds.
     */
    public final TextureInfo info = new TextureInfo(R.drawable.sprite_sheet, 1, 1);
    // The sprites whose regions the texture loader fits, listed by GameRenderer.load.
    public final ArrayList<Sprite> regions = new ArrayList<>();
    // Transparent, so the camera picture shows around the glove.
    public int backgroundColor;
    public int kind;
    public int counter;
    public SpriteSet sprites;
    public ShieldConfig shield;
    public ScaleConfig gloveScale;
    public Context context;

    public GameFrame(GameEngine engine) {
        this.engine = engine;
    }
}
