/*
 * Draws a plain opaque colour over its area, so what lies behind stays hidden while it is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Covers the camera picture while the renderer loads; LoadingStarted and LoadingFinished show and
 * hide it.
 */
public final class LoadingView extends View {

    // A plain cover needs nothing of the renderer or the engine that the caller hands in.
    public LoadingView(Context context, GameRenderer renderer, GameEngine engine) {
        super(context);
        setBackgroundColor(0xFF202020);
    }
}
