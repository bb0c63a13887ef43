package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service: events go to the log instead of a server.
 */
public final class Analytics {
    public static final Analytics instance = new Analytics();

    public final void logEvent(String key, String value) {
        Log.i("Analytics", key + " = " + value);
    }
}
