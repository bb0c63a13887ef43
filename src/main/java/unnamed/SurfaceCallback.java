/*
 * Ties the help video view to its surface's life. When the surface appears, the holder is stored
 * and the video opened. On a resize, start is tried again. When the surface goes, the holder is
 * cleared and the player released.
 */
package unnamed;

import android.view.SurfaceHolder;

/**
 * Opens the video once the view's surface exists and releases the player when it goes.
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final HelpVideoView view;

    public SurfaceCallback(HelpVideoView view) {
        this.view = view;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Stored before openVideo, so the view has the holder when it opens the video.
        view.surfaceHolder = holder;
        view.openVideo();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A resized surface may come after a start that waited for it.
        if (view.targetState == 3) {
            view.start();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before release, so the view holds no destroyed surface.
        view.surfaceHolder = null;
        view.release();
    }
}
