/*
 * Hides the host view's loading cover and makes each view in its loadingViews list visible again.
 */
package unnamed;

import android.view.View;

/**
 * Run on the UI thread when loading is done: the loading view goes and the views that
 * setLoadingViewToGones hid come back.
 */
public final class LoadingFinished implements Runnable {
    public final RendererHost host;

    public LoadingFinished(RendererHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        GameSurfaceView view = host.view;
        // With no loading view, only the listed views are restored.
        if (view.loadingView != null) {
            view.loadingView.setVisibility(View.GONE);
        }
        for (View hidden : view.loadingViews) {
            hidden.setVisibility(View.VISIBLE);
        }
    }
}
