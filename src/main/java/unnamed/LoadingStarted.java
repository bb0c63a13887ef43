/*
 * Shows the host view's loading cover and raises it above its siblings.
 */
package unnamed;

import android.view.View;

/**
 * Run on the UI thread when the renderer starts loading: the loading view covers the screen.
 */
public final class LoadingStarted implements Runnable {
    public final RendererHost host;

    public LoadingStarted(RendererHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        View loadingView = host.view.loadingView;
        // MainActivity makes no loading view when LoadingConfig turns it off.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            // bringToFront moves the cover to the end of its parent's children, so it is drawn
            // over the game view.
            loadingView.bringToFront();
        }
    }
}
