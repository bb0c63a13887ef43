package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service's factory: ad managers that show no ad, no consent form and no ad
 * inspector.
 */
public final class AdsFactory {
    public static final AdsFactory instance = new AdsFactory();

    public static AdsFactory get() {
        return instance;
    }

    public final AdManager create(boolean banner, Activity activity) {
        return new AdManager();
    }

    public final boolean needsConsent(Context context) {
        return false;
    }

    public final boolean hasAdInspector() {
        return false;
    }
}
