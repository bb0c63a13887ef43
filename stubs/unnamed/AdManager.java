package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;
import android.view.View;

import com.dorlavia.android.util.gps.AdPlacement;

/**
 * Stand-in for the ad service, which this project does not rebuild: it shows no ad.
 */
public final class AdManager {

    public final void attachTo(View view) {
    }

    public final void addToPreferenceScreen(PreferenceScreen screen) {
    }

    public final void resume() {
    }

    public final void pause() {
    }

    public final void destroy() {
    }

    public final void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * No interstitial is shown, so the caller goes on at once.
     */
    public final boolean showInterstitial(Activity activity, AdPlacement placement, Runnable then) {
        return false;
    }
}
