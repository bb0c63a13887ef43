/*
 * Joins the game view and the main activity in one object that the renderer can call back into.
 */
package unnamed;

import com.dorlavia.boxing.free.MainActivity;

/**
 * Links the renderer to the game view and the activity whose UI thread shows and hides the
 * loading view.
 */
public final class RendererHost implements com.dorlavia.android.util.opengl.GLRenderer.RendererCallback {
    public final GameSurfaceView view;
    public final MainActivity activity;

    // The size and flag that the view passes have no use here: the loading view is a plain cover.
    public RendererHost(GameSurfaceView view, MainActivity activity, int size, boolean flag) {
        // Both references are held for as long as this object lives.
        this.view = view;
        this.activity = activity;
    }
}
