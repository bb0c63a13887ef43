/*
 * Runs when playback ends: it sets both state fields to 5 and removes the pending progress task
 * from the view's handler. It then drops keep-screen-on and forwards the event to the activity's
 * listener if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Marks the view completed and hands on to the activity's listener.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HelpVideoView view;

    public VideoCompletionListener(HelpVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        final HelpVideoView view = this.view;
        view.currentState = 5;
        view.targetState = 5;
        // Without this removal the progress task could still run after the video has ended.
        view.handler.removeCallbacks(view.progressTask);
        view.setKeepScreenOn(false);
        if (view.onCompletionListener != null) {
            view.onCompletionListener.onCompletion(mp);
        }
    }
}
