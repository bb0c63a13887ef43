/*
 * Ends the help video when the skip label is tapped, by calling the activity's finishHelp.
 */
package unnamed;

import android.view.View;

import com.dorlavia.android.util.video.PHelpVideoActivity;

/**
 * The "skip" label: leaves the help video (kind 0, the only one posted).
 */
public final class SkipClickListener implements View.OnClickListener {
    public final PHelpVideoActivity activity;
    public final int kind;

    public SkipClickListener(PHelpVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind is not checked: every tap ends the help.
        activity.finishHelp();
    }
}
