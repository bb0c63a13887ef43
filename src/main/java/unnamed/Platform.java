/*
 * Holds the shared store adapter and tells whether the screen counts as large.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The store that the app was built for, and what the screen is.
 */
public final class Platform {
    /**
     * Null until assigned; PrefClickListener reads it for sharing and for the paid version.
     */
    public static PlatformAdapter adapter;

    public static boolean isLargeDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra-large both pass, because the size constants rise with size.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
