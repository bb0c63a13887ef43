/*
 * Runs when the player is ready. It sets currentState to 2, passes the video's size on, calls the
 * activity's listener, and only then starts playback if targetState is 3.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Marks the view prepared, hands on to the activity's listener, and starts playback when start
 * was asked for before the player was ready.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final HelpVideoView view;

    public VideoPreparedListener(HelpVideoView view) {
        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        final HelpVideoView view = this.view;
        view.currentState = 2;
        // The size goes through the view's own size listener first, so the view's layout has the
        // real dimensions before anything plays.
        view.sizeChangedListener.onVideoSizeChanged(mp, mp.getVideoWidth(), mp.getVideoHeight());
        if (view.onPreparedListener != null) {
            view.onPreparedListener.onPrepared(mp);
        }
        // This check comes after the activity's listener, so that listener sees currentState 2
        // before playback begins.
        if (view.targetState == 3) {
            view.start();
        }
    }
}
