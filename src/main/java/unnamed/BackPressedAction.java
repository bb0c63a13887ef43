/*
 * Closes the Preferences activity it holds when run, for every kind.
 */
package unnamed;

import com.dorlavia.boxing.free.Preferences;

/**
 * What back does once the ad manager's interstitial closes: the settings screen leaves.
 */
public final class BackPressedAction implements Runnable {
    public final Preferences preferences;
    public final int kind;

    public BackPressedAction(Preferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // finish() returns to the activity below on the back stack.
        preferences.finish();
    }
}
