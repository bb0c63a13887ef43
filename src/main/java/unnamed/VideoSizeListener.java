/*
 * Stores the video's size on the view. It fixes the surface size and asks for a new layout only
 * when both dimensions are non-zero.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Takes the video's size, which HelpVideoView.onMeasure fits into its max size.
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final HelpVideoView view;

    public VideoSizeListener(HelpVideoView view) {
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        final HelpVideoView view = this.view;
        view.videoWidth = width;
        view.videoHeight = height;
        // A 0x0 report, e.g. from a source with no video track, is still stored but leaves the
        // surface and layout untouched.
        if (width != 0 && height != 0) {
            view.getHolder().setFixedSize(width, height);
            view.requestLayout();
        }
    }
}
