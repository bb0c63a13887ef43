/*
 * When run, sets the help video activity's help mode and shows or hides a view to match.
 */
package unnamed;

import android.view.View;

import com.dorlavia.android.util.video.PHelpVideoActivity;

/**
 * Posted by the help video 3 s after layout (kind 6): sets help mode, and the skip label shows
 * exactly when help mode has ended.
 */
public final class DelayedAction implements Runnable {
    public final PHelpVideoActivity activity;
    public final View view;
    public final int kind;
    public final boolean helpMode;

    public DelayedAction(PHelpVideoActivity activity, View view, int kind, boolean helpMode) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
        this.helpMode = helpMode;
    }

    @Override
    public final void run() {
        activity.inHelpMode = helpMode;
        // INVISIBLE keeps the view's space, so the layout does not shift when the view comes back.
        view.setVisibility(helpMode ? View.INVISIBLE : View.VISIBLE);
    }
}
