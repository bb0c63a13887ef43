package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad service's start-up: there is no service to start.
 */
public final class AdsHolder {
    public static final AdsHolder instance = new AdsHolder();

    public final void initialize(Activity activity) {
    }
}
