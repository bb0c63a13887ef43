package unnamed;

import android.content.Context;
import android.preference.Preference;

/**
 * A plain tappable row of the settings screen; its click listener does the work.
 */
public final class ItemPreference extends Preference {

    public ItemPreference(Context context) {
        super(context);
    }
}
