/*
 * Turns a player error into the completion path and then sets both state fields to -1. It returns
 * true so the error counts as handled.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * A video that cannot play ends like one that has played out, so the screen can still be left.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final HelpVideoView view;

    public VideoErrorListener(HelpVideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        final HelpVideoView view = this.view;
        // The completion listener sets both states to 5; the next two lines then overwrite them,
        // so after an error the view holds -1 and not 5.
        view.completionListener.onCompletion(mp);
        view.currentState = -1;
        view.targetState = -1;
        // Handled here, so the player does not report the completion a second time.
        return true;
    }
}
