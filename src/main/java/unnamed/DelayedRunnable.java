/*
 * Runs one of two delayed jobs, chosen by kind, on a target it casts to the matching type; any
 * other kind does nothing.
 */
package unnamed;

import android.content.Context;

/**
 * Work posted for later: kind 1 turns the torch, lit for a punch, off again (target: the
 * Application); kind 21 is the help video's progress task (target: the HelpVideoView).
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                Util.flashController((Context) target).setTorch(false);
            }
            break;
            case 21: {
                // Keeps the screen on while the video plays, checking again every second.
                final HelpVideoView view = (HelpVideoView) target;
                final boolean playing = view.isPlaying();
                view.setKeepScreenOn(playing);
                if (playing) {
                    // Reposts itself on the view's handler; once playback stops it is not posted
                    // again until HelpVideoView.start posts it.
                    view.handler.postDelayed(this, 1000L);
                }
            }
            break;
        }
    }
}
